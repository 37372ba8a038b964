/*
 * Shows the final payment breakdown for a ride: the fare, the driver's correction to the cost, the
 * cash or cashless share, the bonus share and the total. newInstance stores the Ride as JSON in
 * the arguments and onCreate parses it back. onActivityCreated attaches a MoneyTextWatcher when
 * cost editing is allowed and then calls updateTotals, which reads orderId and cost from the
 * parent FOrderWorkFinish and asks it to refresh its action button, so this fragment must be
 * nested in that parent. The restore button resets the parent's cost to the fare and recomputes.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.TaximeterCostMode;
import ru.aldera.hivetaxidriverapp.tariff.Ride;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.views.EditOwftMoney;
import ru.aldera.hivetaxidriverapp.utils.KeyboardUtils;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class FOrderWorkFinishTotal extends BaseViewFragment {

    @InjectView(R.id.owft_money)
    EditOwftMoney owftMoney;
    @InjectView(R.id.owft_edit_button)
    ImageView owftEditButton;
    @InjectView(R.id.owft_correct_summ)
    TextView owftCorrectSumm;
    @InjectView(R.id.owft_restore_button)
    ImageView owftRestoreButton;
    @InjectView(R.id.io_beznal_icon)
    ImageView ioBeznalIcon;
    @InjectView(R.id.owft_correct_place)
    LinearLayout owftCorrectPlace;
    @InjectView(R.id.owft_minimum_summ)
    TextView owftMinimumSumm;
    @InjectView(R.id.owft_nal)
    TextView owftNal;
    @InjectView(R.id.owft_nal_value)
    TextView owftNalValue;
    @InjectView(R.id.owft_bonus)
    TextView owftBonus;
    @InjectView(R.id.owft_bonus_value)
    TextView owftBonusValue;
    @InjectView(R.id.owft_total_value)
    TextView owftTotalValue;
    @InjectView(R.id.owft_bonus_separator)
    View owftBonusSeparator;
    @InjectView(R.id.owft_money_container)
    LinearLayout owftMoneyContainer;
    @InjectView(R.id.owft_bonus_container)
    LinearLayout owftBonusContainer;
    @InjectView(R.id.owft_total_container)
    LinearLayout owftTotalContainer;
    /**
     * Parsed from the arguments in onCreate; updateTotals overwrites its finalCost in place with
     * the capped bonus amount.
     */
    Ride ride;

    /**
     * ride must be non-null here; it is serialised with toJson3 under the key "ride" and read back
     * with fromJson3 in onCreate.
     */
    public static BaseFragment newInstance(Ride ride) {
        return new FOrderWorkFinishTotal().withString("ride", ride.toJson3()).withViewId(R.layout.f_order_work_finish_total);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ride = Ride.fromJson3(getArguments().getString("ride"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the same condition that updateTotals uses to enable owftMoney, so the watcher is
        // only attached when the field can actually be edited.
        if (!ServiceLocator.getDriverStore().config.getChangeOrderCostMode().equals(TaximeterCostMode.NO) && !ride.finished)
            owftMoney.addTextChangedListener(new MoneyTextWatcher(this));

        updateTotals();
    }

    final void updateTotals() {
        BigDecimal fare = ride.getFare();
        // Despite its name, this holds the part of the fare not covered by bonuses; with no bonus
        // use the whole fare falls into it.
        BigDecimal paymentBonus = fare;

        if (ride.finalCost != null && ride.finalCost > 0) {
            ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(((FOrderWorkFinish) getParentFragment()).orderId);

            // the bonus payment cannot exceed the order's bonus limit
            ride.finalCost = Math.min(ride.finalCost, order.payWithBonuses.floatValue());
            // Example: fare 500, finalCost 200, bonus limit 150 gives finalCost 150 and 350 here.
            // Because finalCost is written back to ride, later calls see the capped value.
            paymentBonus = MoneyFormatter.normalizeScale(fare.subtract(BigDecimal.valueOf(ride.finalCost)));
            // A bonus larger than the fare would go negative (fare 100, bonus 150 gives -50), so
            // it is clamped to zero.
            if (paymentBonus.signum() < 0) paymentBonus = BigDecimal.ZERO;
        }

        // A closed ride is labelled cashless with its icon shown; otherwise the same row is
        // labelled cash.
        if (ride.closed) {
            ioBeznalIcon.setVisibility(View.VISIBLE);
            owftNal.setText(R.string.order_pay_cashless);
            owftNalValue.setTextColor(getColorById(R.color.text_extra));
        } else {
            ioBeznalIcon.setVisibility(View.GONE);
            owftNal.setText(R.string.owf_cash);
        }

        // The correction is the parent's cost minus the fare: cost 550 with fare 500 shows "+50",
        // cost 480 shows "-20" because BigDecimal's toString already carries the minus sign.
        BigDecimal postpayment = ((FOrderWorkFinish) getParentFragment()).cost.subtract(fare);
        postpayment = MoneyFormatter.normalizeScale(postpayment);
        owftCorrectPlace.setVisibility(postpayment.signum() != 0 ? View.VISIBLE : View.GONE);
        if (postpayment.signum() != 0) {
            String postpaymentStr = postpayment + "";
            if (postpayment.signum() > 0)
                postpaymentStr = "+" + postpaymentStr;
            owftCorrectSumm.setText(postpaymentStr);
        } else {
            String ridePayFormatted = fare.toString();
            // The ruble sign is stripped before comparing, so the field is only rewritten when the
            // fare really differs; this avoids firing the text watcher and refitting the text on
            // every refresh.
            String prevValue = owftMoney.getText().toString().replace("\u20BD", "");
            if (!ridePayFormatted.equals(prevValue)) {
                owftMoney.setText(ridePayFormatted + "\u20BD");
                owftMoney.fitTextToWidth(dpToPx(240));
            }
        }

        ((FOrderWorkFinish) getParentFragment()).updateActionButton();

        TaximeterCostMode costMode = ServiceLocator.getDriverStore().config.getChangeOrderCostMode();

        if (!costMode.equals(TaximeterCostMode.NO) && !ride.finished) {
            BigDecimal minimumSum;
            // ONLY_MORE sets the floor at the fare; any other editable mode uses getTotalCost
            // instead.
            if (costMode.equals(TaximeterCostMode.ONLY_MORE))
                minimumSum = ride.getFare();
            else
                minimumSum = ride.getTotalCost();
            owftMinimumSumm.setText(getString(R.string.minimum) + " " + minimumSum + getCurrencySuffix());
            owftMinimumSumm.setVisibility(View.VISIBLE);
            owftEditButton.setVisibility(View.VISIBLE);
            owftMoney.setEnabled(true);
        } else {
            owftMinimumSumm.setVisibility(View.GONE);
            owftEditButton.setVisibility(View.GONE);
            owftMoney.setEnabled(false);
        }

        // Evaluated after the cap above, so it reflects the clamped finalCost.
        boolean showBonusPayment = ride.finalCost != null && ride.finalCost > 0;

        if (showBonusPayment || ride.closed) {
            owftBonusSeparator.setVisibility(View.VISIBLE);
            owftMoneyContainer.setVisibility(View.VISIBLE);

            // The cash or cashless row shows the non-bonus share computed above, not the whole
            // fare.
            owftNalValue.setText(MoneyFormatter.formatMoneyWithPrefix(getActivity(), "", paymentBonus));

            if (showBonusPayment) {
                owftBonusContainer.setVisibility(View.VISIBLE);
                owftTotalContainer.setVisibility(View.VISIBLE);

                // Example: 350 + 150 = 500, matching the fare; in the clamped case (fare 100,
                // bonus 150) the total becomes 0 + 150 = 150.
                BigDecimal totalPay = paymentBonus.add(BigDecimal.valueOf(ride.finalCost));

                owftBonusValue.setText(MoneyFormatter.formatMoney(getActivity(), MoneyFormatter.toMoneyDecimal(ride.finalCost)));
                owftTotalValue.setText(MoneyFormatter.formatMoney(getActivity(), MoneyFormatter.normalizeScale(totalPay)));
            } else {
                owftBonusContainer.setVisibility(View.GONE);
                owftTotalContainer.setVisibility(View.GONE);
            }

        } else {
            owftBonusSeparator.setVisibility(View.GONE);
            owftMoneyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Scales by screen density: 240 dp at density 2.0 gives 480 px.
     */
    private float dpToPx(float dp) {
        DisplayMetrics displayMetrics = getWorkActivity().getResources().getDisplayMetrics();
        return displayMetrics.density * dp;
    }

    @OnClick(R.id.owft_restore_button)
    public void onRestoreButtonClicked() {
        ((FOrderWorkFinish) getParentFragment()).cost = ride.getFare();
        // With cost equal to the fare, the correction becomes zero, so the correction row hides
        // and the money field is refilled with the fare.
        updateTotals();
    }

    @OnClick(R.id.owft_edit_button)
    public void onEditButtonClicked() {
        // Selecting all on focus lets the driver's typing replace the whole amount instead of
        // inserting into it.
        owftMoney.setSelectAllOnFocus(true);
        owftMoney.requestFocus();
        KeyboardUtils.showKeyboard(owftMoney);
    }

}
