/*
 * First step of a money transfer between drivers: the driver enters a recipient number and an
 * amount, and the fragment checks the amount against the stored balance. onClickContinue validates
 * both inputs, then either shows progress and sends WSPaymentTransferNew or opens the
 * insufficient-balance screen. The server answer arrives later on App.bus as
 * BusPaymentTransferNewCome and moves the flow to step two. The subscription lasts from
 * onCreateView to onDestroyView, so this fragment does not receive an answer that arrives while it
 * has no view.
 */
package ru.aldera.hivetaxidriverapp.ui.transfer;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPaymentTransferNewCome;
import ru.aldera.hivetaxidriverapp.network.WSPaymentTransferNew;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.aldera.hivetaxidriverapp.utils.AmountFormatWatcher;
import ru.aldera.hivetaxidriverapp.utils.KeyboardUtils;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class TransferMoneyStepOne extends BaseFragment {

    @InjectView(R.id.f_transfer_summ)
    EditText fTransferSumm;
    @InjectView(R.id.f_transfer_drivers)
    EditText fTransferDrivers;
    @InjectView(R.id.transfer_toolbar)
    ToolbarV1 toolbar;

    private float summ = 0;
    /**
     * -1 means no prefill; newInstance stores its balance argument under the key balans, and
     * onActivityCreated writes this value into the recipient field.
     */
    private long balance = -1;

    public static Fragment newInstance(float summ, long balance) {
        TransferMoneyStepOne f = new TransferMoneyStepOne();
        Bundle args = new Bundle();
        args.putFloat("summ", summ);
        args.putLong("balans", balance);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            summ = getArguments().getFloat("summ");
            balance = getArguments().getLong("balans");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_transfer_step_one, container, false);
        ButterKnife.inject(this, view);
        App.bus.register(this);
        // The hint shows zero formatted as money, so an empty field already displays the amount
        // format.
        fTransferSumm.setHint(MoneyFormatter.formatMoney(getActivity(), BigDecimal.ZERO));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbar(toolbar, false, getString(R.string.menu_transfer));

        // The watcher is added before the prefill below, so the prefilled sum also passes through
        // it.
        fTransferSumm.addTextChangedListener(new AmountFormatWatcher("fTransferSumm", fTransferSumm));

        // prefill the form when it is reopened with previous values
        if (balance != -1) {
            fTransferDrivers.setText(String.valueOf(balance));
            SpannableStringBuilder formattedSum
                    = MoneyFormatter.formatMoney(getActivity(),
                    MoneyFormatter.toMoneyDecimal(summ));
            fTransferSumm.setText(formattedSum);
            fTransferSumm.requestFocus();

            // Opens the soft keyboard on the focused amount field so the driver can edit the
            // prefilled sum at once.
            InputMethodManager imm = (InputMethodManager) getWorkActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fTransferSumm, 0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
        App.bus.unregister(this);
    }

    @OnClick(R.id.f_transfer_continue)
    public void onClickContinue() {
        // Non-digit characters are removed, so "1 250" becomes "1250", which Float.parseFloat then
        // reads as 1250.
        String summString = String.valueOf(fTransferSumm.getText()).replaceAll("\\D", "");
        String idDriversString = String.valueOf(fTransferDrivers.getText());

        // The keyboard is hidden before validation, so it also closes when an empty-field toast
        // follows.
        KeyboardUtils.hideKeyboard(getWorkActivity(), fTransferSumm);

        // The recipient is checked first, so with both fields empty only the call-sign message
        // appears.
        if (idDriversString.equals("")) {
            postToast(getWorkActivity().getString(R.string.callsign_empty));
            return;
        }

        if (summString.equals("")) {
            postToast(getWorkActivity().getString(R.string.summ_empty));
            return;
        }

        float summ = Float.parseFloat(summString);
        long driverId = Long.parseLong(idDriversString);

        float balans = ServiceLocator.getDriverStore().balance;

        // Equal amounts are allowed: with balance 1250 and sum 1250 the request is sent, while
        // with sum 1300 the error screen gets 1300, 1250 and the recipient number.
        if (balans >= summ) {
            getWorkActivity().showProgress();
            WSPaymentTransferNew.request(driverId, summ);
        } else {
            getWorkActivity().showTransferErrorBalance(summ, balans, driverId);
        }
    }


    /**
     * Reads the recipient's name and call sign, the amount and the transfer id from the event and
     * hands them to showTransferStepTwo.
     */
    @Subscribe
    public void onPaymentTransferNewCome(BusPaymentTransferNewCome event) {
        getWorkActivity().showTransferStepTwo(event.result.recipient.name, event.result.recipient.callsign,
                event.result.amount, event.result.transferId);
    }
}
