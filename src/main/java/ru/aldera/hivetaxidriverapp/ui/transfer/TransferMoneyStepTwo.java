/*
 * Second step of a money transfer: it shows the recipient name, call sign and sum, sends a
 * confirmation for the stored transaction, and opens the finish screen when the reply event
 * arrives. newInstance writes the arguments and onCreate reads them back under the same keys.
 * onActivityCreated fills the views that onCreateView injected. The bus subscription opened in
 * onCreateView is closed in onDestroyView, so confirm events are handled only while the view
 * exists.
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

import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferConfirmCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferConfirm;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class TransferMoneyStepTwo extends BaseFragment {
    private String fio;
    private long callSign;
    private float summ;
    private String transaction;

    @InjectView(R.id.transfer_toolbar)
    ToolbarV1 toolbar;

    @InjectView(R.id.f_transfer_name)
    TextView fioView;

    @InjectView(R.id.f_transfer_bort)
    TextView bortView;

    @InjectView(R.id.f_transfer_summ)
    TextView summView;

    public TransferMoneyStepTwo() {}

    /**
     * The keys written here must match the keys read in onCreate; a mismatch silently yields null
     * or zero.
     */
    public static TransferMoneyStepTwo newInstance(String fio, long callSign, float summ, String transaction) {
        TransferMoneyStepTwo fragment = new TransferMoneyStepTwo();
        Bundle args = new Bundle();
        args.putString("fio", fio);
        args.putLong("call_sign", callSign);
        args.putFloat("summ", summ);
        args.putString("transaction", transaction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, fio and transaction stay null and callSign and summ stay zero, so the
        // screen shows empty or zero values.
        if (getArguments() != null) {
            fio = getArguments().getString("fio");
            callSign = getArguments().getLong("call_sign");
            summ = getArguments().getFloat("summ");
            transaction = getArguments().getString("transaction");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.f_transfer_money_step_two, container, false);
        ButterKnife.inject(this, view);
        // Paired with unregister in onDestroyView; registering again without that unregister would
        // subscribe twice.
        App.bus.register(this);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the injected views exist here; the sum goes through
        // toMoneyDecimal before MoneyFormatter formats it.
        setToolbar(toolbar, false, getString(R.string.menu_transfer));
        fioView.setText(fio);
        bortView.setText(String.valueOf(callSign));
        summView.setText(MoneyFormatter.formatMoney(getActivity(), MoneyFormatter.toMoneyDecimal(summ)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        App.bus.unregister(this);
    }

    @OnClick(R.id.f_transfer_continue)
    public void onClickContinue() {
        // The progress indicator stays up until onPaymentTransferConfirm hides it; nothing here
        // hides it if no reply event comes.
        getWorkActivity().showProgress();
        WSPaymentTransferConfirm.request(transaction);
    }

    /**
     * Called by the bus for each BusPaymentTransferConfirmCome while registered; the event's
     * contents are not read, only its arrival matters.
     */
    @Subscribe
    public void onPaymentTransferConfirm(BusPaymentTransferConfirmCome come) {
        getWorkActivity().hideProgress();
        getWorkActivity().showTransferFinish();
    }
}
