/*
 * Holds the three period tabs of the money list's filter row and turns a tap on one of them into a
 * zero-based period index for the listener: tab1 gives 0, tab2 gives 1 and tab3 gives 2, the same
 * values AMoneyList compares with selectedTab.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.onlinetaxicity.driver.R;

class AMoneyList$HFilter {
    @InjectView(R.id.money_list_filter_tab1)
    TextView moneyListFilterTab1;
    @InjectView(R.id.money_list_filter_tab2)
    TextView moneyListFilterTab2;
    @InjectView(R.id.money_list_filter_tab3)
    TextView moneyListFilterTab3;

    PeriodListener listener;

    AMoneyList$HFilter(View view, PeriodListener listener) {
        ButterKnife.inject(this, view);
        this.listener = listener;
    }

    @OnClick(R.id.money_list_filter_tab1)
    public void onTab1Clicked() {
        // A holder made with a null listener ignores taps instead of failing.
        if (listener != null)
            listener.onPeriodSelected(0);
    }

    @OnClick(R.id.money_list_filter_tab2)
    public void onTab2Clicked() {
        if (listener != null)
            listener.onPeriodSelected(1);
    }

    @OnClick(R.id.money_list_filter_tab3)
    public void onTab3Clicked() {
        if (listener != null)
            listener.onPeriodSelected(2);
    }
}
