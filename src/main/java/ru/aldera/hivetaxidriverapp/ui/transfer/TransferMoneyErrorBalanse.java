/*
 * Screen shown when a transfer exceeds the driver's balance. It displays the balance and lets the
 * driver either cancel back to the money screen or return to step one with the same amount and
 * call sign. newInstance packs the values into arguments under the keys summ, balans and callSign,
 * and onCreate reads them back. onActivityCreated formats the balance into fTransferInfo once the
 * injected view exists. Bus registration in onCreateView is paired with unregistering in
 * onDestroyView.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.onlinetaxicity.driver.R;

public class TransferMoneyErrorBalanse extends BaseFragment {


    @InjectView(R.id.f_transfer_info)
    TextView fTransferInfo;

    private float amount;
    private float balance;
    private long callSign;

    public static TransferMoneyErrorBalanse newInstance(float summ, float balans, long callsign) {
        TransferMoneyErrorBalanse fragment = new TransferMoneyErrorBalanse();
        Bundle args = new Bundle();
        args.putFloat("summ", summ);
        args.putFloat("balans", balans);
        args.putLong("callSign", callsign);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the three fields keep their zero defaults, so a balance of 0 would be
        // shown.
        if (getArguments() != null) {
            amount = getArguments().getFloat("summ");
            balance = getArguments().getFloat("balans");
            callSign = getArguments().getLong("callSign");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        App.bus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transfer_money_error_balanse,
                container, false);
        ButterKnife.inject(this, view);
        App.bus.register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView has injected fTransferInfo; the float balance goes through
        // toMoneyDecimal before formatting.
        fTransferInfo.setText(MoneyFormatter.formatMoney(getActivity(), MoneyFormatter.toMoneyDecimal(balance)));
    }

    @OnClick(R.id.f_transfer_cancel)
    public void onCancel() {
        getWorkActivity().showMoney();
    }

    @OnClick(R.id.f_transfer_send_summ)
    public void onSendSumm() {
        // Hands the requested amount and call sign, not the balance, to showTransferStepOne.
        getWorkActivity().showTransferStepOne(amount, callSign);
    }
}
