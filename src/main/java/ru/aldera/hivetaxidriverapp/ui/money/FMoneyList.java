/*
 * Shows a driver's payment report for a window of timekoef days, split into three tabs: all
 * entries, positive sums and negative sums. Each tab change clears the adapter and calls
 * updateTabs, which restyles the tabs and sends a report request ending at server time, keeping
 * the returned id in requestId. The bus delivers the reply to onBusReportPaymentCome, which drops
 * replies for other ids, filters by tab and hands the rows to the adapter through pendingReport. A
 * separate credentials reply turns on the adapter's add-balance row. The fragment and its adapter
 * are both registered on the bus from onActivityCreated until onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.graphics.Color;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusHideProgress;
import ru.aldera.hivetaxidriverapp.bus.BusReportPaymentCome;
import ru.aldera.hivetaxidriverapp.bus.PaymentCredentialsCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentGetCredentials;
import ru.aldera.hivetaxidriverapp.network.WSReportPayments;
import ru.aldera.hivetaxidriverapp.network.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.onlinetaxicity.driver.R;

public class FMoneyList extends BaseFragment {

    /**
     * Tab filter: 0 shows all entries, 1 positive sums, 2 negative sums; it is mirrored into
     * moneyAdapter.selectedTab.
     */
    int filterMode = 0;
    /**
     * Id of the latest report request; replies carrying any other id are ignored.
     */
    int requestId = 0;
    /**
     * Filtered rows not yet handed to the adapter; null when nothing is waiting.
     */
    List<WS_ReportDriverPayments> pendingReport = null;
    AMoneyList moneyAdapter;

    private WSPaymentGetCredentials.Payments payments;

    @InjectView(R.id.money_stat_tab1)
    TextView moneyTab1;
    @InjectView(R.id.money_stat_tab2)
    TextView moneyTab2;
    @InjectView(R.id.money_stat_tab3)
    TextView moneyTab3;
    @InjectView(R.id.money_list)
    ListView statMoneyList;
    @InjectView(R.id.money_list_filter_copy)
    LinearLayout moneyListFilterCopy;

    /**
     * The value is stored as "timekoef" and read by updateTabs as a number of days.
     */
    public static FMoneyList newInstance(int timeKoef) {
        FMoneyList fragment = new FMoneyList();
        Bundle args = new Bundle();
        args.putInt("timekoef", timeKoef);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.f_statistic_money, container, false);
        ButterKnife.inject(this, result);
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        App.bus.register(this);

        // The adapter must exist before updateTabs runs below, because updateTabs writes its
        // selectedTab. It is registered on the bus itself so it receives events directly.
        moneyAdapter = new AMoneyList();
        App.bus.register(moneyAdapter);

        moneyAdapter.listener = new MoneyListPeriodListener(this);

        statMoneyList.setAdapter(moneyAdapter);
        statMoneyList.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll state change flushes a report still held in pendingReport.
                submitPendingReport();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        statMoneyList.setDivider(null);
        statMoneyList.setDividerHeight(0);

        updateTabs();
        // Each page asks for the credentials itself, so a page the pager makes later gets them too.
        WSPaymentGetCredentials.request();
    }

    /**
     * A null reply or null list counts as zero values. The add-balance row is enabled when there
     * is at least one value, and this handler never turns it off, so a later empty reply leaves it
     * as it was.
     */
    @Subscribe
    public void on(PaymentCredentialsCome bus) {

        int paymentsCount;

        payments = bus.payments;

        if (payments != null && payments.values != null)
            paymentsCount = payments.values.size();
        else
            paymentsCount = 0;

        boolean applePayEnabled = paymentsCount > 0;

        if (applePayEnabled) {
            moneyAdapter.setAddBalanceEnabled(applePayEnabled);
            moneyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call replaces requestId, so a reply to an earlier call is ignored. Example: timekoef 7
     * and server time T give a start of T − 7 × 86,400,000 = T − 604,800,000 ms, and both ends are
     * formatted in the configured zone.
     */
    final void updateTabs() {
        moneyTab1.setSelected(filterMode == 0);
        moneyTab2.setSelected(filterMode == 1);
        moneyTab3.setSelected(filterMode == 2);

        int colorText = getColorById(App.settings.selectByTheme(R.color.text_secondary, R.color.night_text_secondary));
        moneyTab1.setTextColor(filterMode == 0 ? Color.WHITE : colorText);
        moneyTab2.setTextColor(filterMode == 1 ? Color.WHITE : colorText);
        moneyTab3.setTextColor(filterMode == 2 ? Color.WHITE : colorText);

        moneyAdapter.selectedTab = filterMode;

        Date endPeriod = new Date();
        Date startPeriod = new Date();
        // Bundle.getInt returns 0 when the key is absent, which would make the start equal the
        // end. The arguments are therefore expected to come from newInstance.
        long period = getArguments().getInt("timekoef");
        endPeriod.setTime( ServiceLocator.getDriverStore().config.getServerTimeMillis() );
        startPeriod.setTime(endPeriod.getTime() - ((period) * DateUtils.DAY_IN_MILLIS));
        SimpleDateFormat s_date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US);
        s_date.setTimeZone(ServiceLocator.getDriverStore().config.getTimeZone());
        // zone is sent as a bare offset, UTC as "Z"
        String ed1 = s_date.format(endPeriod).replace("GMT","").replace("UTC", "Z");
        String sd1 = s_date.format(startPeriod).replace("GMT","").replace("UTC", "Z");
        requestId = WSReportPayments.request(sd1, ed1);
    }

    /**
     * Both subscribers are unregistered before ButterKnife.reset nulls the view fields, so
     * handlers that touch views stop receiving events first.
     */
    @Override
    public void onDestroyView() {
        App.bus.post(new BusHideProgress());
        moneyAdapter.cancelCommentTimer();
        App.bus.unregister(this);
        App.bus.unregister(moneyAdapter);
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Each tab handler sets the mode, clears the shown rows so the previous tab's data vanishes at
     * once, then lets updateTabs request a fresh report.
     */
    @OnClick(R.id.money_stat_tab1)
    public void onTab1Clicked(){
        filterMode = 0;
        moneyAdapter.selectedTab = filterMode;
        moneyAdapter.clear();
        updateTabs();
    }

    @OnClick(R.id.money_stat_tab2)
    public void onTab2Clicked(){
        filterMode = 1;
        moneyAdapter.selectedTab = filterMode;
        moneyAdapter.clear();
        updateTabs();
    }

    @OnClick(R.id.money_stat_tab3)
    public void onTab3Clicked(){
        filterMode = 2;
        moneyAdapter.selectedTab = filterMode;
        moneyAdapter.clear();
        updateTabs();
    }

    @Subscribe public void onBusReportPaymentCome (BusReportPaymentCome bus){
        if (moneyAdapter == null)
            return;
        // Example: a switch from tab 0 to tab 1 sends requests 4 and then 5. A late reply carrying
        // id 4 no longer matches 5 and is dropped.
        if(bus.id == requestId) {
            List<WS_ReportDriverPayments> newReport = new ArrayList<WS_ReportDriverPayments>();
            // In mode 0 the reply's list is used as is, not copied. In modes 1 and 2, entries with
            // a sum of exactly 0 are left out of both.
            if(filterMode == 0)
                newReport = bus.report;
            else
                for(WS_ReportDriverPayments it : bus.report){
                    if( (it.sum > 0 && filterMode == 1) || (it.sum < 0 && filterMode == 2) ) {
                        newReport.add(it);
                    }
                }
            pendingReport = newReport;
            submitPendingReport();
        }
    }

    /**
     * Hands pendingReport to the adapter once and clears it, so the next scroll does not resend
     * it. It does nothing when there is no adapter or no rows are waiting.
     */
    void submitPendingReport(){
        if (moneyAdapter == null || pendingReport == null){
            return;
        }

        moneyAdapter.setPayments(pendingReport);
        pendingReport = null;
    }
}
