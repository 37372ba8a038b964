/*
 * Shows the result of a QIWI top-up. newInstance stores the amount text and the phone in the
 * arguments, onCreate reads them back, and onActivityCreated puts them on screen with a ruble sign
 * after the amount. The finish button is found by id in onCreateView rather than injected, and
 * gets a QiwiSuccessBackClickListener built with this fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FPayQiwiSuccess extends BaseFragment {

    @InjectView(R.id.f_fpfinish_money_text_summa)
    TextView textViewSumma;

    @InjectView(R.id.f_fpfinish_money_text_phone)
    TextView textViewPhone;

    @InjectView(R.id.qiwi_toolbar)
    ToolbarV1 toolbar;

    private String digits;

    private String phone;

    public static FPayQiwiSuccess newInstance(String digits, String phone) {
        FPayQiwiSuccess fragment = new FPayQiwiSuccess();
        Bundle args = new Bundle();
        args.putString("digits", digits);
        args.putString("phone", phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        digits = getArguments().getString("digits");
        phone = getArguments().getString("phone");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.f_pay_qiwi_success, container, false);
        ButterKnife.inject(this, result);
        // The button is bound by hand, so the injector's reset does not clear it.
        Button btnClickToBackListTrip = (Button) result.findViewById(R.id.f_fpfinish_money_button_finish);
        btnClickToBackListTrip.setOnClickListener(new QiwiSuccessBackClickListener(this));
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setToolbar(toolbar, false, getString(R.string.pay_qiwi_header));

        // Example: digits "150" shows as "150 ₽". The string is shown as given, so a null value
        // would show as "null ₽" through string concatenation.
        textViewSumma.setText(digits + " ₽");
        textViewPhone.setText(phone);
    }
}
