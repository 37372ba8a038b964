/*
 * Fragment that puts a title on its toolbar and, when back is pressed, asks the work activity to
 * show the taximeter for the order whose id came in its arguments. onCreate must read orderId
 * before isBackEnabled can use it.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.os.Bundle;

import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.order.FTaximeter;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FAssignetInfo extends BaseViewFragment {

    @InjectView(R.id.taxi_toolbar)
    ToolbarV1 toolbar;

    private long orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set by whoever created the fragment; Bundle.getLong yields 0 when the
        // "orderId" key is absent.
        orderId = getArguments().getLong("orderId");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbar(toolbar, true, getString(R.string.asignet_info_title));
    }

    @Override
    public boolean isBackEnabled() {
        getWorkActivity().showInfoFragment(FTaximeter.newInstance(orderId));
        return true;
    }

}
