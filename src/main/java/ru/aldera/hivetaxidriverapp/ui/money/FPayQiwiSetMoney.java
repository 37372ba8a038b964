/*
 * Collects a top-up amount from an on-screen keypad and sends it from a QIWI wallet phone. Key
 * presses append to the disabled amount field, which carries a text watcher that is given this
 * fragment; the amount that is sent changes only through setAmount. Send shows progress and posts
 * the request, and the bus reply opens the success screen with the amount and phone. The fragment
 * is registered on the bus in onCreateView and unregistered in onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentQiwiWalletToOrg;
import ru.aldera.hivetaxidriverapp.network.WSPaymentQiwiWalletToOrg;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FPayQiwiSetMoney extends BaseFragment {

    @InjectView(R.id.amount_edit_cost)
    EditText amountEditCost;

    @InjectView(R.id.amount_percent)
    TextView amountPercent;

    @InjectView(R.id.qiwi_toolbar)
    ToolbarV1 toolbar;

    private String phone;
    long orgId;

    /**
     * Starts empty, which onClickSend treats as no amount entered.
     */
    private String amount = "";

    public static FPayQiwiSetMoney newInstance(String phone, long orgId) {
        FPayQiwiSetMoney fragment = new FPayQiwiSetMoney();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putLong("orgid", orgId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getArguments().getString("phone");
        orgId = getArguments().getLong("orgid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.f_pay_qiwi_money, container, false);
        ButterKnife.inject(this, result);
        App.bus.register(this);

        // Disabled with the cursor hidden, so the keypad is the only way to change the text.
        amountEditCost.setEnabled(false);
        amountEditCost.setCursorVisible(false);
        int amountColor = getColorById(R.color.text_taximeter_money);
        amountEditCost.addTextChangedListener(new AmountTextWatcher(amountEditCost, amountColor, this));

        refreshAmount();
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbar(toolbar, false, getString(R.string.pay_qiwi_header));
    }

    @OnClick({R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9, R.id.button11})
    public void onClickKey(View view) {
        // This local shadows the amount field. The new text is the field's current text plus the
        // pressed key's tag; for example, text "15" and tag "0" give "150".
        String amount = "" + amountEditCost.getText();
        amount = amount + view.getTag();
        this.amountEditCost.setText(amount);
    }

    @OnClick(R.id.button12)
    public void onClickDel(View view) {
        // Works from the amount field, not the edit text. Example: amount "150" gives index 2 and
        // the text "15"; amounts "5" or "" give index 0 or −1, and the text becomes "0".
        int index = amount.length() - 1;
        if (index < 1) {
            amountEditCost.setText("0");
        } else {
            String substring = amount.substring(0, index);
            amountEditCost.setText(substring);
        }
    }

    @OnClick(R.id.amount_buttonOne)
    public void onClickSend(View view) {
        // Only an empty amount is rejected here; "0" passes.
        if (!"".equals(amount)) {
            // The phone is sent without its first character, so it must be non-empty. The success
            // screen later gets the full stored phone.
            String phone = this.phone.substring(1);
            getWorkActivity().showProgress();
            WSPaymentQiwiWalletToOrg.request(phone, amount);
        } else {
            postToast(getResources().getString(R.string.pay_qiwi_money_error_summ));
        }
    }

    @Subscribe
    public void onBusPaymentQiwiWalletToOrg(BusPaymentQiwiWalletToOrg busEvent) {
        ActivityWork activityWork = getWorkActivity();
        // When getWorkActivity returns null, the reply is dropped and no screen is shown.
        if (activityWork != null)
            activityWork.showQiwiSuccess(amount, phone);
    }

    /**
     * This is the only way the amount field changes, so it is the sole source of what onClickDel
     * and onClickSend use.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void refreshAmount() {

    }

    @Override
    public void onDestroyView() {
        App.bus.unregister(this);
        super.onDestroyView();
    }
}
