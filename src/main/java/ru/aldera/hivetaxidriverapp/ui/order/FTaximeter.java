/*
 * Shows the running-order screen for one order id. It has a three-page ViewPager (0 taximeter, 1
 * order info, 2 other) plus buttons for navigation, calls, the discharging lamp and finishing the
 * order. onCreate reads the id, onCreateView picks a landscape or portrait layout and injects the
 * views, and onActivityCreated wires the pager and the header. After that, the current page drives
 * the toolbar, the header menu and the button colours through updateViewsForPage. Finishing sends
 * a reestimate request; the BusOrderReestimated reply opens the finish screen, and BusOrderRemoved
 * for this id closes the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderForNavi;
import ru.aldera.hivetaxidriverapp.bus.BusOrderReestimated;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersDischargingChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithClient;
import ru.aldera.hivetaxidriverapp.network.WSConnectWithDispatcher;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersDischarging;
import ru.aldera.hivetaxidriverapp.network.WSReestimateOrder;
import ru.aldera.hivetaxidriverapp.tariff.BaseRide;
import ru.aldera.hivetaxidriverapp.tariff.Ride;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterRegistry;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.hivetaxidriverapp.ui.views.ToolbarV1;
import ru.onlinetaxicity.driver.R;

public class FTaximeter extends BaseViewFragment {
	/**
	 * These fields are filled by ButterKnife.inject in onCreateView, so none of them can be used
	 * before that call.
	 */
	@InjectView(R.id.taxi_toolbar)			ToolbarV1 			toolbar;
	@InjectView(R.id.taxi_tabs_viewpager) 	ViewPager 			mViewPager;
	@InjectView(R.id.tt_other_icon) 		ImageView 			otherIcon;
	@InjectView(R.id.tt_button_exempt_icon)	ImageView 			ttButtonExemptIcon;
	@InjectView(R.id.tt_button_exempt_value)TextView 			ttButtonExemptValue;
	@InjectView(R.id.tt_button_other)		FrameLayout 		buttonOther;
	@InjectView(R.id.tt_work_call)			FrameLayout 		workCall;
	@InjectView(R.id.tt_work_other_land)	FrameLayout 		workOtherLand;
	@InjectView(R.id.tt_button_exempt) 		FrameLayout 		buttonExempt;
	@InjectView(R.id.heder_menu)			FrameLayout			hederMenu;

	/**
	 * Created in onActivityCreated; onDestroyView checks it for null before clearing its
	 * fragments.
	 */
	private OrderPagerAdapter pagerAdapter;
	/**
	 * Read from the "id" argument. onCallClient treats 0 as no order and places no call.
	 */
	private long orderId;
	/**
	 * Read once from the activity in onCreateView. The layout choice, page 2 handling and back
	 * navigation all depend on it.
	 */
	private boolean isLandscape;

	/**
	 * The id goes under the key "id", which is the same key onCreate reads back.
	 */
	public static BaseViewFragment newInstance(long orderId) {
		return new FTaximeter().withLong("id", orderId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// Has to be set before inflating, because the layout resource is chosen from it.
		isLandscape = getWorkActivity().isLandscape();
		View mainView = inflater.inflate(isLandscape ? R.layout.f_taximeter_landscape : R.layout.f_taximeter_portrait, parent, false);
		ButterKnife.inject(this, mainView);
		return mainView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the arguments that newInstance sets; getArguments() returns null for a fragment
		// created without them.
		orderId = getArguments().getLong("id");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// updateViewsForPage below sets the toolbar visibility again whenever the order is found.
		if (isLandscape) toolbar.setVisibility(View.GONE);

		// Applies the stored discharging flag right away, without waiting for a bus event.
		updateExemptButton();
		checkOrderState();
		getWorkActivity().closeRightMenu();

		// The page numbers 0, 1 and 2 used in this class are the ones labelled in
		// updateViewsForPage.
		pagerAdapter = new OrderPagerAdapter(getChildFragmentManager(), orderId, isLandscape);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setCurrentItem(0);
		mViewPager.addOnPageChangeListener(new TaximeterPageChangeListener(this));
		setToolbar(toolbar, false, "");
		// Header and buttons are set up for page 0 here, rather than waiting for a page change.
		updateViewsForPage();
		mViewPager.setCurrentItem(0, false);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The right menu is closed both when the screen is set up and when it pauses.
		getWorkActivity().closeRightMenu();
	}

	/**
	 * Removes the info fragment for any status other than 4. A missing order leaves the fragment
	 * in place.
	 */
	private void checkOrderState() {
		// смотрим текущее состояние заказа и, если оно не 4, убираем инфо
		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		if (order != null) {
			if (order.status != 4)
				getWorkActivity().removeInfoFragment();
		}
	}

	/**
	 * Sets defaults first, then lets the switch override them per page. For example, page 2 in
	 * portrait hides the header menu and the toolbar and paints buttonOther with bg_extra. On
	 * pages 0 and 1, buttonOther keeps the theme's main background. If the order is not found, the
	 * method returns early and no view changes.
	 */
	void updateViewsForPage() {
		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		if (order ==null) return;

		buttonOther.setBackgroundResource(App.settings.selectByTheme(R.color.bg_main, R.color.night_bg_main));

		hederMenu.setVisibility(!isLandscape && mViewPager.getCurrentItem() == 2 ? View.GONE : View.VISIBLE);
		if (!isLandscape && mViewPager.getCurrentItem() == 2) toolbar.setVisibility(View.GONE); else toolbar.setVisibility(View.VISIBLE);

		switch (mViewPager.getCurrentItem()) {
			case 0: // taximeter
				// Writes through the base class's toolbar field, not the injected field declared
				// in this class.
				super.toolbar.updateHeader(false, getString(R.string.taximeter));
				// Only preorders recolour the toolbar to blue and show the preliminary time.
				if (order.preorder == true ) {
					Log.d("io_button_buy", "hasPreorderTime = " + order.time);
					toolbar.applyTheme(R.color.bg_blue);
					toolbar.showPreliminaryTime(orderId);
				}
				break;
			case 1: // order info
				super.toolbar.updateHeader(true, getString(R.string.tt_order_info));
				break;
			case 2: // other
				buttonOther.setBackgroundResource(R.color.bg_extra);
				super.toolbar.updateHeader(true, getString(R.string.tt_title_order_other));
				break;
		}
	}

	@OnClick(R.id.tt_button_exempt)
	public void onExemptClicked() {
		toggleOrdersDischarging();
	}

	@OnClick(R.id.tt_button_navi)
	public void onNaviClicked() {
		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		App.bus.post(new BusOrderForNavi(order));
	}

	@OnClick(R.id.tt_button_call)
	public void onShowOptionButtonPressed() {
		workCall.setVisibility(View.VISIBLE);
	}

	@OnClick({ R.id.tt_close_optin, R.id.tt_work_call_cont })
	public void onHideOptionButtonPressed() {
		workCall.setVisibility(View.GONE);
	}

	@OnClick({ R.id.tt_close_other, R.id.tt_other_order_info_cont })
	public void onHideAllViewBg() {
		workOtherLand.setVisibility(View.GONE);
	}

	@OnClick(R.id.tt_option_call_client)
	public void onCallClient() {
		// Mode 1 ignores the tap and even leaves the call panel open. Mode 3 dials the stored
		// contact. Any other mode asks the server to connect the call through WSConnectWithClient.
		final int mode = ServiceLocator.getDriverStore().config.getDriverClientCallMode();
		if (mode == 1) {
			return;
		}
		onHideOptionButtonPressed();
		if (orderId != 0) {
			// in mode 3 the client's number is dialed directly, otherwise the connection is requested
			if (mode == 3) {
				ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
				// With no order or no contact, a toast is posted instead of dialling.
				if (order == null || order.contact == null) {
					App.bus.post(new BusShowToast(getActivity().getString(R.string.menu_no_client_number)));
				} else {
					// If no activity handles the tel: URI, startActivity throws, and the number is
					// shown in a dialog instead.
					try {
						String uri = "tel:" + order.contact.value;
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
						startActivity(intent);
					} catch (Exception e) {
						new AlertDialog.Builder(getActivity())
								.setMessage(String.format(getActivity().getString(R.string.menu_client_number), order.contact.value))
								.setPositiveButton(R.string.ok, null)
								.create()
								.show();
					}
				}
			} else
				WSConnectWithClient.request(orderId);
		}
	}

	@OnClick(R.id.tt_option_call_disp)
	public void onCallDisp() {
		onHideOptionButtonPressed();
		// A null or empty configured number falls back to a server connection request for this
		// order. Otherwise the number is dialled the same way as the client's.
		String phone = ServiceLocator.getDriverStore().config.getDispatcherCallTarget();
		if (phone == null || phone.isEmpty()) {
			WSConnectWithDispatcher.request(orderId);
		} else {
			try {
				String uri = "tel:" + phone;
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
				startActivity(intent);
			} catch (Exception e) {
				new AlertDialog.Builder(getActivity())
						.setMessage(String.format(getActivity().getString(R.string.menu_dispatcher_number), phone))
						.setPositiveButton(R.string.ok, null)
						.create()
						.show();
			}
		}
	}

	@OnClick(R.id.tt_option_call_sos)
	public void onCallSos() {
		// Only closes the call panel.
		onHideOptionButtonPressed();
	}

	/**
	 * The flag is flipped locally first, then read back and sent to the server. The button is
	 * redrawn in onBusOrdersDischargingChanged, not here.
	 */
	private void toggleOrdersDischarging() {
		App.settings.setDischarging(!App.settings.isDischarging());
		// отправить запрос на сервер
		WSMethodOrdersDischarging.request(App.settings.isDischarging());
	}

	@Subscribe
	public void onBusOrdersDischargingChanged(BusOrdersDischargingChanged event) {
		updateExemptButton();
	}

	/**
	 * Lamp on gives white text on bg_blue whatever the theme; lamp off takes its text and
	 * background colours from selectByTheme.
	 */
	private void updateExemptButton() {
		if (App.settings.isDischarging()) {
			ttButtonExemptIcon.setImageDrawable(getDrawableById(R.drawable.ic_taximetr_lamp_on));
			ttButtonExemptValue.setTextColor(getColorById(R.color.text_white));
			buttonExempt.setBackgroundResource(R.color.bg_blue);
		} else {
			ttButtonExemptIcon.setImageDrawable(getDrawableById(R.drawable.ic_taximetr_lamp_off));
			ttButtonExemptValue.setTextColor(getColorById(App.settings.selectByTheme(R.color.text_main, R.color.night_text_main)));
			buttonExempt.setBackgroundResource(App.settings.selectByTheme(R.color.bg_main, R.color.night_bg_main));
		}
	}

    @OnClick(R.id.tt_button_finish)
    public void onFinishClicked() {
        // Returns to page 0 first if page 2 is showing. Discharging is then cleared both locally
        // and on the server before the reestimate is requested.
        if (mViewPager.getCurrentItem() == 2) {
            mViewPager.setCurrentItem(0, false);
        }
        App.settings.setDischarging(false);			// возврат режима приёма заказов
        WSMethodOrdersDischarging.request(false);
        // Can return without sending a request (no order, tariff, taximeter or activity); in that
        // case no finish screen follows.
        reestimateOrder();	// перерасчет и завершение заказа
    }

	@OnClick(R.id.tt_button_other)
	public void onOtherClicked() {
		// Portrait shows "other" as pager page 2, while landscape shows the workOtherLand overlay
		// instead.
		if (!isLandscape) mViewPager.setCurrentItem(2, false);
		else workOtherLand.setVisibility(View.VISIBLE);
	}

	@OnClick(R.id.tt_other_order_info)
	public void onOtherOrderInfo() {
		mViewPager.setCurrentItem(1, false);
		workOtherLand.setVisibility(View.GONE);
	}

	@OnClick(R.id.tt_other_adress_add)
	public void onOtherAdressAdd() {
		AddAddrActivity.start(getWorkActivity(), orderId);
		workOtherLand.setVisibility(View.GONE);
	}

	@Subscribe
	public void onBusOrderRemoved(BusOrderRemoved event) {
		// Closes only for this fragment's own order id; removals of other orders are ignored.
		if (event.orderId == orderId) getWorkActivity().removeFragment(this);
	}

	void reestimateOrder() {
		ActivityWork activityWork = getWorkActivity();
		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);

		if (order == null) return;
		// если не выбран тариф, то выходим
		if (order.tariffDto == null) return;

		// Each order has two taximeters, one under the plain key and one under the Cont key. The
		// second report is built only when both that taximeter and secondTariffDto exist;
		// otherwise null is sent in its place.
		BaseRide taximeter = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyPlain());
		BaseRide taximeterCont = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyCont());

		if ((activityWork == null) || (taximeter == null)) {
			return;
		}

		getWorkActivity().showProgress();
		Ride theRide = taximeter.createReport(order);
		Ride rideCont = (taximeterCont == null) || (order.secondTariffDto == null) ? null : taximeterCont.createReport(order);
		WSReestimateOrder.request(order.id, theRide, rideCont);
	}

	@Subscribe
	public void onBusOrderReestimated(BusOrderReestimated event) {
		// Events marked onlyIdle are ignored, so only full reestimates open the finish screen.
		if (event.onlyIdle) return;

		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		if (order == null) return;

		ActivityWork activityWork = getWorkActivity();
		if (activityWork != null)
			activityWork.showOrderFinish(orderId, event.theRide, event.rideCont);
	}

	@Override
	public void onDestroyView() {
		Log.d("frdest", "onDestroyView");
		// Errors while clearing the child fragments are swallowed, so the map layer call and
		// super.onDestroyView still run.
		if (pagerAdapter != null)
			try {
				pagerAdapter.removeAllFragments();
			} catch (Exception E) {}

		// Landscape hides the map layer and portrait shows it.
		if (getWorkActivity().isLandscape())
			getWorkActivity().hideMapLayer(); else getWorkActivity().showMapLayer();

		super.onDestroyView();
	}

	@Override
	public boolean isBackEnabled() {
		// Handles back inside the pager. Page 1 goes to page 2 in portrait or page 0 in landscape,
		// and page 2 goes to page 0. Returning true consumes the press, so only page 0 lets back
		// leave the screen.
		if (mViewPager.getCurrentItem() == 1) {
			mViewPager.setCurrentItem(isLandscape ? 0 : 2, false);
			return true;
		} else if (mViewPager.getCurrentItem() == 2) {
			mViewPager.setCurrentItem(0, false);
			return true;
		}
		return false;
	}
}
