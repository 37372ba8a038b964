/*
 * Binds the views of the order work map layout into an FOrderWorkMap's fields and hangs click
 * listeners on them, and later clears those fields again. inject looks up each id in source
 * through the finder, casts each found view to its field's type, and gives each clickable view a
 * listener object that holds the target. reset nulls all eighteen fields that inject assigns. The
 * listeners stay on the views themselves.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FOrderWorkMap$$ViewInjector {
    /**
     * The description string passed with each id goes into the finder's failure message when a
     * required view is absent. Any missing id therefore stops the binding partway, and later
     * fields are left unset.
     */
    public static void inject(ButterKnife.Finder finder, final FOrderWorkMap target, Object source) {
        target.vToolbar = (ToolbarV1) finder.findRequiredView(source, R.id.owm_toolbar, "field 'vToolbar'");
        target.vAddress = (TextView) finder.findRequiredView(source, R.id.owm_address, "field 'vAddress'");
        target.vAddressType = (TextView) finder.findRequiredView(source, R.id.owm_address_type, "field 'vAddressType'");
        // One local is reused for every view that needs a listener. The same found instance is
        // cast into the field where there is one and then gets the listener, so the field and the
        // clickable view are always the same object.
        View view;
        view = finder.findRequiredView(source, R.id.owm_button_delay, "field 'vDelay' and method 'onDelayClicked'");
        target.vDelay = view;
        view.setOnClickListener(new OrderWorkMapDelayClick(target));
        target.vMenu = finder.findRequiredView(source, R.id.owm_menu, "field 'vMenu'");
        target.vOrderCancel = (FrameLayout) finder.findRequiredView(source, R.id.order_cancel, "field 'vOrderCancel'");
        view = finder.findRequiredView(source, R.id.owm_menu_action, "field 'vMenuActionButton' and method 'onActionClicked'");
        target.vMenuActionButton = (TextView) view;
        view.setOnClickListener(new OrderWorkMapActionClick(target));
        view = finder.findRequiredView(source, R.id.owm_menu_cancel_order, "field 'vMenuCancelButton' and method 'onCancelOrderClicked'");
        target.vMenuCancelButton = (TextView) view;
        view.setOnClickListener(new OrderWorkMapCancelOrderClick(target));
        view = finder.findRequiredView(source, R.id.owm_rel_placement, "field 'vReleaseOrderPlacement' and method 'onReleaseOrderClicked'");
        target.vReleaseOrderPlacement = view;
        view.setOnClickListener(new OrderWorkMapReleaseOrderClick(target));
        target.vReleaseOrderAddress = (TextView) finder.findRequiredView(source, R.id.owm_rel_adress_start, "field 'vReleaseOrderAddress'");
        target.vRideTime = (TextView) finder.findRequiredView(source, R.id.owm_ride_time, "field 'vRideTime'");
        target.vRideDist = (TextView) finder.findRequiredView(source, R.id.owm_ride_dist, "field 'vRideDist'");
        target.vRideSpeed = (TextView) finder.findRequiredView(source, R.id.owm_ride_speed, "field 'vRideSpeed'");
        view = finder.findRequiredView(source, R.id.owm_button_idle, "field 'vIdleButton' and method 'onIdleClicked'");
        target.vIdleButton = view;
        view.setOnClickListener(new OrderWorkMapIdleClick(target));
        target.vIdleIcon = (ImageView) finder.findRequiredView(source, R.id.owm_button_idle_icon, "field 'vIdleIcon'");
        target.vIdleTime = (TextView) finder.findRequiredView(source, R.id.owm_button_idle_time, "field 'vIdleTime'");
        target.vMenuRideItems = finder.findRequiredView(source, R.id.owm_menu_ride_items, "field 'vMenuRideItems'");
        view = finder.findRequiredView(source, R.id.owm_menu_rel, "field 'vMenuRel' and method 'onExemptClicked'");
        target.vMenuRel = (TextView) view;
        view.setOnClickListener(new OrderWorkMapExemptClick(target));
        // From here on the views are wired only for clicks and no field keeps them, which is why
        // reset has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.owm_button_menu, "method 'onMenuClicked'");
        view.setOnClickListener(new OrderWorkMapMenuClick(target));
        view = finder.findRequiredView(source, R.id.owm_close_menu, "method 'onCloseMenuClicked'");
        view.setOnClickListener(new OrderWorkMapCloseMenuClick(target));
        view = finder.findRequiredView(source, R.id.order_cancel_back, "method 'onOrderCancelBackClicked'");
        view.setOnClickListener(new OrderWorkMapOrderCancelBackClick(target));
        view = finder.findRequiredView(source, R.id.order_cancel_ok, "method 'onOrderCancelOkClicked'");
        view.setOnClickListener(new OrderWorkMapOrderCancelOkClick(target));
        view = finder.findRequiredView(source, R.id.owm_menu_details, "method 'onMenuDetialsClicked'");
        view.setOnClickListener(new OrderWorkMapMenuDetailsClick(target));
        // Each listener keeps only the fragment passed in as target, so a click is routed back to
        // the instance bound here and not to any later fragment.
        view = finder.findRequiredView(source, R.id.owm_menu_add_point, "method 'onAddPoint'");
        view.setOnClickListener(new OrderWorkMapEditRouteClick(target));
        view = finder.findRequiredView(source, R.id.owm_menu_edit_route, "method 'onAddAdress'");
        view.setOnClickListener(new OrderWorkMapAddAddressClick(target));
    }

    /**
     * After this, fragment code that reads any of these fields before the next inject gets null.
     * The click listeners set up by inject are not removed here.
     */
    public static void reset(FOrderWorkMap target) {
        target.vToolbar = null;
        target.vAddress = null;
        target.vAddressType = null;
        target.vDelay = null;
        target.vMenu = null;
        target.vOrderCancel = null;
        target.vMenuActionButton = null;
        target.vMenuCancelButton = null;
        target.vReleaseOrderPlacement = null;
        target.vReleaseOrderAddress = null;
        target.vRideTime = null;
        target.vRideDist = null;
        target.vRideSpeed = null;
        target.vIdleButton = null;
        target.vIdleIcon = null;
        target.vIdleTime = null;
        target.vMenuRideItems = null;
        target.vMenuRel = null;
    }
}
