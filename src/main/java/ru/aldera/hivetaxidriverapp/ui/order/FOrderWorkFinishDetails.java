/*
 * Shows the itemized charges of a finished ride. newInstance stores the ride as JSON in the
 * arguments, and onCreate parses it back. Once the views are injected, onActivityCreated fills the
 * fixed detail rows from the ride's final check. It then appends one row per optional item, the
 * arrival cost and the dispatcher correction to the cash list. Zero amounts hide or skip their
 * rows, except the minimalka and the two idle rows, which are always filled.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.order.OrderOption;
import ru.aldera.hivetaxidriverapp.tariff.Ride;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.onlinetaxicity.driver.R;

public class FOrderWorkFinishDetails extends BaseViewFragment {

    Ride ride;

    /**
     * Only the JSON form of the ride is stored, so fields left out of toJson3 do not reach this
     * fragment.
     */
    public static BaseFragment newInstance(Ride ride) {
        FOrderWorkFinishDetails fragment = new FOrderWorkFinishDetails();
        //writing arguments
        fragment.withString("ride", ride.toJson3());
        fragment.withViewId(R.layout.f_order_work_finish_details);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //reading arguments
        ride = Ride.fromJson3(getArguments().getString("ride"));
    }

    @InjectView(R.id.owfd_minimalka) VDetailLine vMinimalka;
    @InjectView(R.id.owfd_addition) VDetailLine vAddition;
    @InjectView(R.id.owfd_middle_points) VDetailLine vMiddlePoints;
    @InjectView(R.id.owfd_idle) VDetailLine vIdle;
    @InjectView(R.id.owfd_idle_bs) VDetailLine vIdleBS;
    @InjectView(R.id.owfd_cash_list) LinearLayout vCashList;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Item 1 of the final check gives the minimalka amount.
        float minimalka = ride.finalCheck.getItemValue(1);
        // Both values are divided and truncated, e.g. includedDist 2500 gives 2 and includedTime
        // 90 gives 1; a result of 0 drops that part of the text.
        int distance = (int) (ride.order.includedDist / 1000.0f);
        int duration = (int) (ride.order.includedTime / 60.0f);
        String distanceStr = (distance == 0) ? null : (distance + getDistanceSuffix());
        String durationStr = (duration == 0) ? null : (duration + getMinuteSuffix());

        String minimalkaInfo;
        // With both parts the text reads "included 2<distance suffix>, 1<minute suffix>". With one
        // part only that part follows "included", and with none the line info is empty.
        if (distanceStr != null && durationStr != null)
            minimalkaInfo = getString(R.string.included) + " " + distanceStr + ", " + durationStr;
        else if (distanceStr != null)
            minimalkaInfo = getString(R.string.included) + " " + distanceStr;
        else if (durationStr != null)
            minimalkaInfo = getString(R.string.included) + " " + durationStr;
        else minimalkaInfo = "";

        vMinimalka.setLine(getString(R.string.owf_minimalka), minimalkaInfo, minimalka);

        // Optional rows use GONE when zero, so they take no space in the layout.
        float addition = ride.finalCheck.getItemValue(22);
        if (addition != 0) {
            vAddition.setVisibility(View.VISIBLE);
            vAddition.setLine(getString(R.string.check_details_addition), null, addition);
        } else {
            vAddition.setVisibility(View.GONE);
        }

        float middlePoints = ride.finalCheck.getItemValue(16);
        if (middlePoints != 0) {
            vMiddlePoints.setVisibility(View.VISIBLE);
            vMiddlePoints.setLine(getString(R.string.check_details_middle_points), null, middlePoints);
        } else {
            vMiddlePoints.setVisibility(View.GONE);
        }

        // Wait and idle units are truncated to whole numbers for the label, and both rows appear
        // even when zero.
        vIdle.setLine(getString(R.string.check_details_idle), (int)ride.getFinalWaitUnits() + getMinuteSuffix(), ride.getFinalWaitValue());
        vIdleBS.setLine(getString(R.string.check_details_idle_before_seat), (int)ride.getFinalIdleUnits() + getMinuteSuffix(), ride.getFinalIdleValue());

        // One option row is appended to the cash list per optional item, in the order
        // getOptionalItems returns them.
        for (OrderOption item : ride.getOptionalItems()) {
            View v = new HOrderOption(vCashList, item, false, null).view;
            vCashList.addView(v);
        }

        // The tariff check may be absent; the arrival row is added only when the check exists and
        // item 12 is nonzero.
        if (ride.check != null) {
            float arriveCost = ride.check.getItemValue(12);
            if (arriveCost != 0) {
                View v = new HOrderOption(vCashList, new OrderOption(getString(R.string.arrive_cost), arriveCost), false, null).view;
                vCashList.addView(v);
            }
        }

        // A nonzero extra value adds a row labelled as a dispatcher correction after all other
        // rows.
        float costOverride = ride.getExtraValue();
        if (costOverride != 0) {
            View v = new HOrderOption(vCashList, new OrderOption(0, getString(R.string.corrected_by_dispatcher), costOverride), false, null).view;
            vCashList.addView(v);
        }
    }
}
