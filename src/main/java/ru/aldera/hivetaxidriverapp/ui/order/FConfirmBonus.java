/*
 * Lets the user confirm a bonus amount to pay. The amount is prefilled with the smaller of the
 * available bonus and the rounded total. The chosen amount, or zero on decline, goes to the work
 * activity through applyBonusPayment. newInstance stores both numbers as arguments, which
 * onActivityCreated reads back. The toolbar's navigation icon removes the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.views.BonusTextWatcher;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class FConfirmBonus extends BaseViewFragment {

    @InjectView(R.id.cb_toolbar) Toolbar vToolbar;
    @InjectView(R.id.cb_money) EditText vMoney;
    @InjectView(R.id.cb_rub) TextView vRub;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Navigating back removes only this fragment and does not call applyBonusPayment.
        vToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FConfirmBonus.this
                    .getWorkActivity().removeFragment(FConfirmBonus.this);
            }
        });
        vToolbar.setTitle(R.string.cost_bonus);

        float bonus = getArguments().getFloat("bonus");
        float totalIncomeRounded = getArguments().getFloat("totalIncomeRounded");
        // This caps the prefill at what can be paid: a bonus of 150 against a total of 120.5 gives
        // 120.5, while a bonus of 80 gives 80.
        float min = Math.min(bonus, totalIncomeRounded);

        BigDecimal bigDecimal = MoneyFormatter.toMoneyDecimal(min);
        Log.d("payWithBonuses", "bigDecimal=" + bigDecimal);


        Log.d("payWithBonuses", "totalIncomeRounded=" + totalIncomeRounded);
        Log.d("payWithBonuses", "bonus=" + min);
        vMoney.setText(bigDecimal.toString());
        vMoney.setEnabled(true);

        vRub.setText(MoneyFormatter.highlightRuble("\u20bd"));
        // The watcher is given the same cap and the total as its two values.
        vMoney.addTextChangedListener(new BonusTextWatcher(min, totalIncomeRounded));
    }

    @OnClick(R.id.cb_button_decline)
    public void onDeclineClicked() {

        // Declining still reports a payment, of zero, instead of just closing.
        getWorkActivity().applyBonusPayment(.0f);
    }

    @OnClick(R.id.cb_button_accept)
    public void onAcceptClicked() {
        // Nothing is applied when the field is empty or not a number.
        try {
            getWorkActivity().applyBonusPayment(Float.parseFloat(vMoney.getText().toString()));
        } catch (NumberFormatException e) {
            Log.d("payWithBonuses", "invalid amount=" + vMoney.getText());
        }
    }

    public FConfirmBonus() {
    }

    public static BaseViewFragment newInstance(float bonus, BigDecimal totalIncomeRounded) {
        // Both values are stored as Float arguments; the BigDecimal total goes through its string
        // form, so 120.50 becomes 120.5f.
        return new FConfirmBonus()
                .withSerializable("bonus", bonus)
                .withSerializable("totalIncomeRounded", Float.valueOf(totalIncomeRounded.toString()))
                .withViewId(R.layout.f_confirm_bonus);
    }

}
