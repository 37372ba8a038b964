/*
 * Drives the home screen: the shift status header and status button, balance, order counters,
 * stand queue, car list, GPS and connection banners, and the free-ride and options buttons. Each
 * redraw reads the shared store from ServiceLocator.getDriverStore() instead of keeping its own
 * copy. As a result, refreshState (run on resume, on shift changes and on driver info changes) and
 * the narrower Otto handlers just repaint from current data. Clicks open screens on the work
 * activity, post bus events, or show progress and then send shift requests through WSShiftSet and
 * WSShiftEnd. The status popup is animated with showAnimation and hideAnimation, which
 * setupPopupAnimations must load before the click handlers act on it. checkConnection returns true
 * when the connector is not ready and also hides the popup, so it doubles as the guard at the top
 * of most handlers.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.Iterator;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusConnectionStateChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverBalanceChanged;
import ru.aldera.hivetaxidriverapp.bus.BusDriverInfoChanged;
import ru.aldera.hivetaxidriverapp.bus.BusGoogleLocation;
import ru.aldera.hivetaxidriverapp.bus.BusMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.bus.BusOnHamburgerPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOnOptionButtonPressed;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShiftStatusChanged;
import ru.aldera.hivetaxidriverapp.bus.BusShowProgress;
import ru.aldera.hivetaxidriverapp.bus.BusStandsPositionChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOptionDrawer;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.network.WSAccountGetBalance;
import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.hivetaxidriverapp.network.WSMethodOrdersGetTariffs;
import ru.aldera.hivetaxidriverapp.network.WSSessionGetConfigs;
import ru.aldera.hivetaxidriverapp.network.WSShiftEnd;
import ru.aldera.hivetaxidriverapp.network.WSShiftSet;
import ru.aldera.hivetaxidriverapp.network.models.WS_Car;
import ru.aldera.hivetaxidriverapp.network.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.ui.news.ANews;
import ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride.AWorkFreeRide;
import ru.aldera.hivetaxidriverapp.ui.views.CostView;
import ru.aldera.hivetaxidriverapp.ui.views.TextVievOfMoney;
import ru.aldera.hivetaxidriverapp.utils.FormattedPrice;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.aldera.hivetaxidriverapp.utils.TintUtils;
import ru.aldera.hivetaxidriverapp.utils.KeyboardUtils;
import ru.onlinetaxicity.driver.R;

public class FHome extends BaseViewFragment {
	public static final String TAG = FHome.class.getName();

	@InjectView(R.id.ic_money_transfer) ImageView icMoneyTransfer;
	@InjectView(R.id.layot_gps_info)LinearLayout vGpsInfo;
	@InjectView(R.id.homepagemod_money_cont) LinearLayout homepagemodMoneyCont;
	@InjectView(R.id.i_gps_state_value) TextView vGpsStateValue;

	@InjectView(R.id.homepagemod_popup_car) View vPopupCar;
	@InjectView(R.id.homepagemod_popup_status) View vPopupStatus;

	@InjectView(R.id.homepagemod_stand_name) TextView vStandName;

	@InjectView(R.id.layot_connect_info) LinearLayout vConnectInfo;


	@InjectView(R.id.homemodpage_header) LinearLayout vHeader;

	@InjectView(R.id.homepagemod_status_line1) TextView vStatusInfoLine1;

	@InjectView(R.id.ic_button_status) ImageView vWork;

	@InjectView(R.id.regnum_container) TextView vRegnumContainer;
	@InjectView(R.id.car_model_container) TextView vCarModelContainer;



	@InjectView(R.id.homepagemod_shade) View vShade;
	@InjectView(R.id.homepagemod_popup) LinearLayout vPopup;
	@InjectView(R.id.homepagemod_car_list) LinearLayout vCarListLayout;

	@InjectView(R.id.ic_home_button_options) ImageView icButtonOptions;
	@InjectView(R.id.home_text_options) TextView vTextOptions;

	/**
	 * These are instance constants for homeState. updateStatus assigns STATE_ONE, THREE, FOUR,
	 * FIVE or SIX from stateCode, and homeState is read only in refreshState, where it is compared
	 * with STATE_TWO.
	 */
	public final int STATE_ONE = 1;
	public final int STATE_TWO = 2;
	public final int STATE_THREE = 3;
	public final int STATE_FOUR = 4;
	public final int STATE_FIVE = 5;
	public final int STATE_SIX = 6;
	public int homeState;

	/**
	 * Read from the arguments only on first creation, when savedInstanceState is null. When true,
	 * refreshState also runs updateCarsPopup on every resume.
	 */
	private boolean showCars = false;
	/**
	 * Set by fillCarList to the size of the store's car list.
	 */
	private int carCount;

	private static final String ARG_SHOW_CARS = "showCars";


	@InjectView(R.id.font_size_compensator) View fontSizeCompensator;

	@InjectView(R.id.homepagemod_stand_queue) TextView vStandQueue;
	@InjectView(R.id.homepagemod_stand_total) TextView vStandTotal;
	@InjectView(R.id.homepagemod_stand_placement) LinearLayout homepagemodStandPlacement;


	@InjectView(R.id.home_button_free_ride) ImageView homeButtonFreeRide;

	@InjectView(R.id.homepagemod_actual_orders_empty) TextView vActualOrdersEmpty;


	@InjectView(R.id.homepagemod_time_orders_empt) TextView vPreOrdersEmpty;

	@InjectView(R.id.homepagemod_my_orders_empty) TextView vMyOrdersEmpty;
	@InjectView(R.id.homepagemod_money) TextVievOfMoney vMoneyIntegerPart;
	@InjectView(R.id.simvol_cost) CostView simvolCost;
	@InjectView(R.id.homepagemod_fractional_part) TextView moneyfractionalPart;

	@InjectView(R.id.sub_stand) LinearLayout subStand;


	/**
	 * Puts the flag into the arguments under ARG_SHOW_CARS and uses f_home_mod_p as the view id.
	 * onActivityCreated reads the flag back.
	 */
	public static BaseViewFragment createWithCars(boolean showCars) {
		return new FHome().withBoolean(ARG_SHOW_CARS, showCars).withViewId(R.layout.f_home_mod_p);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(savedInstanceState == null) {
			showCars = getArguments().getBoolean(ARG_SHOW_CARS);
		}
		// Free-ride and options start disabled. updateFreeRideButton may still override the
		// free-ride state because of own orders, and applyStatus re-enables options when stateCode
		// is above zero.
		updateFreeRideButton(false);

		setOptionsEnabled(false);
        TintUtils.applyTint(icMoneyTransfer, R.color.text_white);
		updateGpsInfo();
		// Both popup sections start hidden, and the status methods later show one of them.
		vPopupStatus.setVisibility(View.GONE);
		vPopupCar.setVisibility(View.GONE);
		// Reads the argument directly instead of showCars, which gives the same value on first
		// creation. updateCarsPopup fills the list or shows a toast when there are no cars.
		if(savedInstanceState == null && getArguments().getBoolean(ARG_SHOW_CARS)) {
			updateCarsPopup();
		}
		// Must run before any popup click. It loads the two animations that the handlers
		// null-check and hides the popup and the shade.
		setupPopupAnimations();

		// ANews starts only while the storage flag is unset. The flag is set first, so later
		// creations skip it.
		if (!ServiceLocator.getAppStorage().isFlagSet()) {
			ServiceLocator.getAppStorage().setFlag(true);
			ANews.start(getWorkActivity());
		}


	}

	@OnClick(R.id.home_button_options)
	public void onOptionsClicked() {
		// The click arrives on home_button_options, but setOptionsEnabled puts the enabled flag on
		// the icon ic_home_button_options. This check is what blocks the action.
		if (icButtonOptions.isEnabled()) {
			getWorkActivity().showOptions();
		}
	}

	@OnClick(R.id.home_button_exit)
	public void onSecondaryClicked(){
		getWorkActivity().finishWithError();
	}

	private void setOptionsEnabled(boolean enabled) {
		// The icon is enabled only when both the argument and hasCarOptions are true. The colours
		// below follow the argument alone.
		icButtonOptions.setEnabled(enabled && getWorkActivity().hasCarOptions());

		if (!enabled) {
			vTextOptions.setTextColor(getColorById(App.settings.selectByTheme(R.color.bg_disabled_day, R.color.bg_disabled_night)));
			icButtonOptions.setBackgroundResource(App.settings.selectByTheme(R.drawable.bg_disabled_day, R.drawable.bg_disabled_night));
		} else {
			vTextOptions.setTextColor(getColorById(App.settings.selectByTheme(R.color.text_main, R.color.night_text_main)));
			icButtonOptions.setBackgroundResource(R.drawable.home_button_options_bg);
		}

		// Padding is reapplied after the background change because setBackgroundResource can
		// replace the view's padding with the drawable's own. int18 is a dp count that dpToPx
		// turns into pixels.
		int icOptionsPadding = getResources().getInteger(R.integer.int18);
		icButtonOptions.setPadding(dpToPx(icOptionsPadding), dpToPx(icOptionsPadding), dpToPx(icOptionsPadding), dpToPx(icOptionsPadding));
	}

	@OnClick(R.id.home_button_free_ride) public void onFreeRideClicked() {
		// Without a loaded config the press disables the button and starts nothing. Otherwise the
		// enabled state set by updateFreeRideButton decides whether AWorkFreeRide starts.
		if (ServiceLocator.getDriverStore().config == null) {
			homeButtonFreeRide.setEnabled(false);
		} else if (homeButtonFreeRide.isEnabled()) {
			AWorkFreeRide.start(getWorkActivity());
		}
	}

	@Subscribe
	public void onBusMethodOrdersGetTariffs(BusMethodOrdersGetTariffs event) {
		// Ignored while hidden, so the event does not restyle a fragment that is off screen.
		if (!isVisible()) {
			return;
		}

		// The button is disabled first and enabled again only for a non-empty tariff list. A null
		// or empty list leaves it disabled, unless own orders make updateFreeRideButton ignore the
		// argument.
		updateFreeRideButton(false);

		List<WS_ClientTariff> tariffs = event.result;
		if (tariffs == null || tariffs.size() == 0) return;

		updateFreeRideButton(true);
	}

	private void updateFreeRideButton(boolean enabled) {
		// When group 2 holds any order, the argument is ignored: enabled becomes true and is
		// cleared only if the first entry of copyFinishedList has a status other than 7. Example:
		// a first finished entry with status 7 keeps the button enabled, status 3 disables it, and
		// an empty finished list keeps it enabled.
		if (ServiceLocator.getDriverStore().orderManager.countByGroup(2) != 0) {
			enabled = true;
			// with own orders present, only the first order's state decides
			Iterator<ActiveOrder> iterator = ServiceLocator.getDriverStore().orderManager.copyFinishedList().iterator();
			if (iterator.hasNext() && iterator.next().status != 7) {
				enabled = false;
			}
		}

		homeButtonFreeRide.setEnabled(enabled);

		if (!enabled) {
			homeButtonFreeRide.setBackgroundResource(App.settings.selectByTheme(R.drawable.bg_disabled_day, R.drawable.bg_disabled_night));
		} else {
			homeButtonFreeRide.setBackgroundResource(R.drawable.home_button_free_ride_bg);
		}

		// Same padding reapply as in setOptionsEnabled, done after the background swap.
		int icOptionsPadding = getResources().getInteger(R.integer.int18);
		homeButtonFreeRide.setPadding(dpToPx(icOptionsPadding), dpToPx(icOptionsPadding), dpToPx(icOptionsPadding), dpToPx(icOptionsPadding));
	}

	private void updateCarsPopup() {
		List<WS_Car> orders = ServiceLocator.getDriverStore().getCars();
		// With no cars, checkConnection decides the toast: it returns true when the connector is
		// not ready, so the toast blames the connection then and otherwise says there are no cars.
		// The call also hides the popup and updates the connection banner.
		if (orders.size() > 0) {
			fillCarList();
		} else {
			showToast(checkConnection() ? getString(R.string.home_no_connection) : getString(R.string.home_no_cars));
			KeyboardUtils.hideKeyboard(getWorkActivity(), vCarListLayout);
		}
	}

	private void fillCarList() {
		final List<WS_Car> carList = ServiceLocator.getDriverStore().getCars();
		// Rows are cleared first, so repeated calls do not stack duplicates. refreshState runs
		// this method, and updateCarsPopup runs it again when showCars is set.
		vCarListLayout.removeAllViews();
		carCount = carList.size();

		if (carCount == 0) return;

		for (WS_Car currentCar : carList) {
			LayoutInflater inflater = LayoutInflater.from(vCarListLayout.getContext());
			// Inflated with attachToRoot false so the row takes the list's layout params, then
			// added explicitly below.
			ViewGroup carView = (ViewGroup) inflater.inflate(R.layout.f_car_list_mod, vCarListLayout, false);

			// The model line is the short name, a space, then the name. The registration number
			// gets spaces inserted by MoneyFormatter.
			String carModel = currentCar.modelShortName + " " + currentCar.modelName;
			((TextView) carView.findViewById(R.id.carBrandModel)).setText(carModel);
			final String carRegnum = currentCar.regnum;
			((TextView) carView.findViewById(R.id.popup_reg_num)).setText(MoneyFormatter.insertSpacesBetweenSigns(carRegnum));
			vCarListLayout.addView(carView);
			// Each row's listener holds this fragment and its own WS_Car, so a click identifies
			// the car without reading the row's text.
			carView.setOnClickListener(new CarSelectClickListener( this, currentCar));
		}
	}

	/**
	 * Null until setupPopupAnimations runs, which is why every popup handler checks both before
	 * animating.
	 */
	Animation showAnimation, hideAnimation;

	private void setupPopupAnimations() {
		vPopup.setVisibility(View.GONE);
		vShade.setVisibility(View.GONE);

		// One listener instance serves both the show and the hide animation.
		PopupAnimationListener listener = new PopupAnimationListener(this);
		showAnimation = AnimationUtils.loadAnimation(ServiceLocator.getContext(), R.anim.popup_show);
		showAnimation.setAnimationListener(listener);
		hideAnimation = AnimationUtils.loadAnimation(ServiceLocator.getContext(), R.anim.popup_hide);
		hideAnimation.setAnimationListener(listener);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshState();
	}

	public void refreshState() {
		fillCarList();
		if (showCars) {
			updateCarsPopup();
		}
		DriverState state = updateCarInfo();
		// updateStatus never assigns STATE_TWO, so this branch runs only when homeState was set to
		// 2 from outside this class. updateStatus below overwrites homeState in any case.
		if (homeState == STATE_TWO && state.hasValidState()) {
			homeState = STATE_THREE;
			applyStatus();
		}

		// Shows the stored balance at once and asks for a fresh one; the request is not awaited
		// here.
		updateBalance();
		WSAccountGetBalance.request();
		updateOrderCounts();
		checkConnection();
		updateStatus();

		updateStandInfo();
		updateStandInfo();

	}


	/**
	 * True only when stateCode is 1 and either no unfinished order exists or the settings allow
	 * stands with orders. Example: stateCode 1 with an unfinished order and that setting off gives
	 * false.
	 */
	boolean isParkingAvailable2() {
		return ServiceLocator.getDriverStore().stateCode == 1
				&& (!ServiceLocator.getDriverStore().orderManager.hasNonFinishedOrder() || App.settings.isStandWithOrdersAllowed());
	}



	void updateStandInfo() {
		{
			Log.d("teststand", "isParkingAvailable()=" + isParkingAvailable2());
			// The enabled flag, the background and subStand's visibility all come from the same
			// check. The block below can change subStand again.
			homepagemodStandPlacement.setEnabled(isParkingAvailable2());

			if(!isParkingAvailable2()){
				homepagemodStandPlacement.setBackgroundResource(App.settings.selectByTheme(R.drawable.bg_disabled_day, R.drawable.bg_disabled_night));
				subStand.setVisibility(View.GONE);
			}
			else{
				homepagemodStandPlacement.setBackgroundResource(R.drawable.bg_home_ride);
				subStand.setVisibility(View.VISIBLE);
			}

		}


		WS_StandsPosition currentStand = ServiceLocator.getDriverStore().standPosition;
		Log.d("teststand", "currentStand="+new Gson().toJson(currentStand));
		// When a stand position is stored, its id alone decides subStand: -1 hides it, and any
		// other id shows it even if the parking check above hid it. Example: stateCode 5 with
		// stand id 12 ends with subStand visible and the placement disabled. With no stored
		// position the texts keep their last values.
		if (currentStand != null) {
			if (currentStand.id == -1) {
				subStand.setVisibility(View.GONE);
			} else {
				subStand.setVisibility(View.VISIBLE);
			}

			vStandName.setText(currentStand.name);
			// Concatenating with an empty string turns the numbers into text. setText with a plain
			// int would be read as a resource id.
			vStandQueue.setText(currentStand.position + "");
			vStandTotal.setText(currentStand.queueSize + "");
		}
	}

	@OnClick(R.id.homepagemod_stand_placement)	 public void onStandClicked() {
		// A true checkConnection means not ready, so the click does nothing while offline or while
		// the fragment is hidden.
		if (checkConnection() || !isVisible()) return;
		// The enabled state is recomputed on click, since store state may have changed after the
		// last redraw.
		homepagemodStandPlacement.setEnabled(isParkingAvailable2());
		if(isParkingAvailable2()){
			getWorkActivity().showStandSelect();
		}
	}


	/**
	 * Shows the selected car only when stateCode is 1 and a selected car with a regnum exists. Any
	 * other case hides the model, the regnum and fontSizeCompensator together. Returns the store
	 * fetched at the start, which refreshState uses for its hasValidState check.
	 */
	private DriverState updateCarInfo() {
		final DriverState state = ServiceLocator.getDriverStore();
		if (1 == ServiceLocator.getDriverStore().stateCode && ServiceLocator.getDriverStore().getSelectedCar() != null && ServiceLocator.getDriverStore().getSelectedCar().regnum != null) {
			vRegnumContainer.setVisibility(View.VISIBLE);
			vCarModelContainer.setVisibility(View.VISIBLE);
			fontSizeCompensator.setVisibility(View.VISIBLE);

			String regnum = ServiceLocator.getDriverStore().getSelectedCar().regnum;
			vRegnumContainer.setText(MoneyFormatter.insertSpacesBetweenSigns(regnum));
			String carModel = ServiceLocator.getDriverStore().getSelectedCar().modelShortName + " " + ServiceLocator.getDriverStore().getSelectedCar().modelName;
			vCarModelContainer.setText(carModel);
		} else {
			vCarModelContainer.setVisibility(View.GONE);
			vRegnumContainer.setVisibility(View.GONE);
			fontSizeCompensator.setVisibility(View.GONE);
		}
		return state;
	}

	void updateStatus() {
		// BusUpdateOptionDrawer is posted on every call, before homeState is mapped.
		App.bus.post(new BusUpdateOptionDrawer());
		// Example of the mapping: stateCode 5 gives STATE_FOUR, 3 gives STATE_FIVE, and an
		// unlisted code such as 6 falls to STATE_THREE.
		switch (ServiceLocator.getDriverStore().stateCode) {
			case -1:
				homeState = STATE_ONE;
				break;
			case 1:
				homeState = STATE_THREE;
				break;
			case 3:
				homeState = STATE_FIVE;
				break;
			case 5:
				homeState = STATE_FOUR;
				break;
			case 8:
				homeState = STATE_SIX;
				break;
			default:
				homeState = STATE_THREE;
				break;
		}
		// applyStatus reads stateCode from the store again, not homeState.
		applyStatus();
	}

	private void applyStatus() {
		int state = ServiceLocator.getDriverStore().stateCode;
		// Options are enabled for any positive stateCode, including codes with no case below.
		// Example: stateCode 3 enables options, leaves the header as it was and only logs.
		setOptionsEnabled(state > 0);
		switch (state) {
			case -1:
				showOffShiftStatus();
				break;
			case 1:
			case 6:
				showOnShiftStatus();
				break;
			case 5:
				showDinerStatus();
                break;
			// Code 8 keeps whatever status views were shown before.
			case 8:
				break;
			default:
				Log.d(TAG, "HomePage:status:" + state);
		}
		updateStandInfo();
	}


	/**
	 * Used for stateCode 5: the status section is shown with the status_diner text, the bg_violet
	 * header and the start-work button. Pressing that button sends shift code 1 in
	 * onWorkButtonClicked.
	 */
	private void showDinerStatus() {
		vPopupCar.setVisibility(View.GONE);
		vPopupStatus.setVisibility(View.VISIBLE);
		updateCarInfo();
		vStatusInfoLine1.setText(R.string.status_diner);
		vHeader.setBackgroundColor(getColorById(R.color.bg_violet));
		vWork.setBackgroundResource(R.drawable.home_button_start_working_bg);
		vWork.setImageDrawable(getDrawableById(R.drawable.home_button_work));

		// int24 is a dp count. Padding follows the background change for the same reason as in
		// setOptionsEnabled.
		int workPadding = getResources().getInteger(R.integer.int24);
		vWork.setPadding(dpToPx(workPadding), dpToPx(workPadding), dpToPx(workPadding), dpToPx(workPadding));
	}

	/**
	 * Used for stateCodes 1 and 6. The status button shows pause and opens the popup, whose left
	 * action sends shift code 5 while stateCode is 1.
	 */
	private void showOnShiftStatus() {
		updateCarInfo();
		vPopupCar.setVisibility(View.GONE);
		vPopupStatus.setVisibility(View.VISIBLE);
		// The text goes through Html.fromHtml so the call sign suffix renders bold.
		vStatusInfoLine1.setText(Html.fromHtml(getString(R.string.homepage_on_shift) + getShiftInfoSuffix()));
		vHeader.setBackgroundColor(getColorById(R.color.bg_good));
		vWork.setBackgroundResource(R.drawable.home_button_pause_working_bg);

		vWork.setImageDrawable(getDrawableById(R.drawable.home_button_pause));

		int workPadding = getResources().getInteger(R.integer.int24);
		vWork.setPadding(dpToPx(workPadding), dpToPx(workPadding), dpToPx(workPadding), dpToPx(workPadding));
	}

	/**
	 * Used for stateCode -1. The car section of the popup is shown instead of the status section,
	 * with the bg_danger header.
	 */
	private void showOffShiftStatus() {
		updateCarInfo();
		vPopupCar.setVisibility(View.VISIBLE);
		vPopupStatus.setVisibility(View.GONE);
		vHeader.setBackgroundColor(getColorById(R.color.bg_danger));
		vWork.setBackgroundResource(R.drawable.home_button_start_working_bg);
		vWork.setImageDrawable(getDrawableById(R.drawable.home_button_work));

		int workPadding = getResources().getInteger(R.integer.int24);
		vWork.setPadding(dpToPx(workPadding), dpToPx(workPadding), dpToPx(workPadding), dpToPx(workPadding));

		vStatusInfoLine1.setText(Html.fromHtml(getString(R.string.homepage_not_on_shift) + getShiftInfoSuffix()));
	}

	/**
	 * A null call sign gives an empty suffix. Otherwise the call sign gets a leading space and
	 * bold tags; for example, 42 becomes " <b>42</b>".
	 */
	private String getShiftInfoSuffix() {
		return ServiceLocator.getDriverStore().callSign == null ? "" : " <b>" + ServiceLocator.getDriverStore().callSign + "</b>";
	}


	@OnClick(R.id.homepagemod_actual_orders_empty)	 public void openActualOrdersEmpty() {
		// Tab numbers run one above the group numbers used in updateOrderCounts: actual orders
		// (group 0) open tab 1, pre-orders tab 2 and own orders tab 3.
		getWorkActivity().showOrdersTabs(1);
	}



	@OnClick(R.id.homepagemod_time_orders_empt)	 public void openTimeOrdersEmpt() {
		getWorkActivity().showOrdersTabs(2);
	}



	@OnClick(R.id.homepagemod_my_orders_empty)	 public void openMyOrdersEmpty() {
		getWorkActivity().showOrdersTabs(3);
	}

	void updateOrderCounts() {
		// order list types: 0 - actual, 1 - pre-orders, 2 - own orders
		int ordersEmpty = ServiceLocator.getDriverStore().orderManager.countByGroup(0);
		vActualOrdersEmpty.setText(String.valueOf(ordersEmpty));

		int preOrders = ServiceLocator.getDriverStore().orderManager.countByGroup(1);
		vPreOrdersEmpty.setText(String.valueOf(preOrders));

		int myOrders = ServiceLocator.getDriverStore().orderManager.countByGroup(2);
		// Own orders trigger updateFreeRideButton, where their presence overrides the false
		// argument. With no own orders the button keeps its previous state.
		if (myOrders != 0) {
			updateFreeRideButton(false);
		}
		vMyOrdersEmpty.setText(String.valueOf(myOrders));
	}


	private void updateBalance() {
		// A positive balance picks the normal background, and zero or below picks the danger
		// background.
		float balance = ServiceLocator.getDriverStore().balance;
		int factor = balance > 0 ? R.drawable.bg_home_finance : R.drawable.bg_home_finance_danger;
        homepagemodMoneyCont.setBackgroundResource(factor);


		// formatGroupedPrice splits the balance: the cents go after a dot in the small view, and
		// the grouped integer text goes in the large one.
		FormattedPrice formattedPrice = MoneyFormatter.formatGroupedPrice(balance);

		moneyfractionalPart.setText("." + formattedPrice.cents);


		vMoneyIntegerPart.setText(formattedPrice.text);


		float koefDP = getResources().getDisplayMetrics().density;
		Log.d("koefDP","koefDP="+koefDP);

		// The width is 80 multiplied by density twice, once here and once in scaleByDensity, so at
		// density 2 it is 320 px. The result is compared with the 80 passed in. When it differs,
		// it is raised by one and used as the currency sign size in sp, and half of it, rounded
		// down by integer division, is used for the cents. Example: 40 gives 41 sp and 20 sp. A
		// result of exactly 80 leaves both sizes untouched.
		int res = vMoneyIntegerPart.fitTextToWidth(scaleByDensity(koefDP*80), 80);
		if(res!=80){
			res++;

			simvolCost.setTextSize(TypedValue.COMPLEX_UNIT_SP, res*1.0F);
			moneyfractionalPart.setTextSize(TypedValue.COMPLEX_UNIT_SP,res/2 * 1F);

		}
	}


	private float scaleByDensity(float dp) {
		// Converts dp to pixels: 80 at density 2.0 gives 160.
		return getWorkActivity().getResources().getDisplayMetrics().density * dp;
	}


	/**
	 * Returns true when the connector is NOT ready, so callers write if (checkConnection())
	 * return. Both branches change views: not ready hides the popup at once and shows
	 * vConnectInfo, while ready hides the activity's progress and the banner.
	 */
	final boolean checkConnection() {
		// any connection state other than 5 means the connection is not ready
		if (ServiceLocator.getWsConnector().connectionState != WSConnector.STATE_READY) {
			hidePopup();
			vConnectInfo.setVisibility(View.VISIBLE);
			return true;
		} else {
			getWorkActivity().hideProgress();
			vConnectInfo.setVisibility(View.GONE);
			return false;
		}
	}


	public void hidePopup() {
		// Hides without animation. Nothing in this class ever sets vPopup to visible.
		vPopup.setVisibility(View.GONE);
		vShade.setVisibility(View.GONE);
	}

	private void updateGpsInfo() {
		Location location = ServiceLocator.getLocationTracker().lastLocation;
		// A fix counts only when it exists, its latitude is not exactly 0 and its accuracy is
		// under 100 metres. An accuracy of 150 m or a zero latitude shows the bg_danger banner.
		if (location != null && location.getLatitude() != 0 && location.getAccuracy() < 100.0F) {
			vGpsInfo.setVisibility(View.GONE);
		} else {
			vGpsInfo.setVisibility(View.VISIBLE);
			vGpsInfo.setBackgroundResource(R.color.bg_danger);
			vGpsStateValue.setText(R.string.no_connection_with_satellites);
		}
	}

	@Subscribe
	public void onBusStandsPositionChanged(BusStandsPositionChanged event) {
		updateStandInfo();
	}

	@Subscribe
	public void onBusShiftStatusChanged(BusShiftStatusChanged event) {
		// A shift change redraws everything, which includes a fresh balance request.
		refreshState();
	}

	@Subscribe
	public void onBusDriverInfoChanged(BusDriverInfoChanged busDriverInfoChanged) {
		// Configs are requested before the redraw. applyStatus then runs a second time, after
		// refreshState already reached it through updateStatus.
		WSSessionGetConfigs.request();
		refreshState();
		applyStatus();
	}

	@Subscribe
	public void onBusDriverBalanceChanged(BusDriverBalanceChanged event) {
		// Each balance change also requests tariffs, then redraws the balance from the store.
		WSMethodOrdersGetTariffs.request();

		updateBalance();
	}

	@Subscribe
	public void onBusGoogleLocation(BusGoogleLocation event) {
		updateGpsInfo();
	}

	@Subscribe
	public void onBusOrdersListChanged(BusOrdersListChanged event) {
		// Order list changes update only the three counters and, through them, the free-ride
		// button.
		updateOrderCounts();
	}

	@Subscribe
	public void onBusConnectionStateChanged(BusConnectionStateChanged busConnectionStateChanged) {
		checkConnection();
	}


	@OnClick(R.id.homemodpage_hamburger)
	public void onHamburgerClicked() {
		// The press is only broadcast on App.bus; this fragment opens nothing itself.
		App.bus.post(new BusOnHamburgerPressed());
	}


	@OnClick(R.id.homemodpage_call)
	public void onOptionButtonClicked() {
		// The homemodpage_call press is broadcast as BusOnOptionButtonPressed.
		App.bus.post(new BusOnOptionButtonPressed());
	}


	@OnClick(R.id.homepagemod_money_cont)
	public void openStatistic() {
		getWorkActivity().showMoney();
	}


	//      update of status work          //

	@OnClick(R.id.status_button_left)
	public void onPopupWorkClicked() {
		if (checkConnection() || !isVisible()) {
			return;
		}

		if (showAnimation == null || hideAnimation == null || vPopup == null) {
			return;
		}

		// The popup starts hiding before any request. stateCode 1 asks for shift code 5, codes 5
		// and 8 ask for code 1, and any other state only closes the popup. Progress is posted
		// before each request.
		vPopup.startAnimation(hideAnimation);
		switch (ServiceLocator.getDriverStore().stateCode) {
			case 1:
                postEvent(new BusShowProgress());
				WSShiftSet.request(5);
				break;
			case 5:
			case 8:
				postEvent(new BusShowProgress());
				WSShiftSet.request(1);
				break;
		}
	}

	@OnClick({R.id.ic_button_status, R.id.homepagemod_button_popup_close, R.id.homepagemod_popup_close_status} )

	public void onWorkButtonClicked(View v) {
		if (checkConnection() || !isVisible()) {
			return;
		}

		// The status button while stateCode is 5 skips the popup and asks for shift code 1
		// directly. Any other id, or any other state, falls out of the switch to the popup toggle.
		switch(v.getId()){
			case R.id.ic_button_status:
				if (ServiceLocator.getDriverStore().stateCode == 5) {
					postEvent(new BusShowProgress());
					WSShiftSet.request(1);
					return;
				}
		}



		if (showAnimation == null || hideAnimation == null || vPopup == null) {
			return;
		}

		try {
			// Toggles by current visibility: GONE plays the show animation, and any other
			// visibility plays the hide animation.
			if (vPopup.getVisibility() == View.GONE) {
				vPopup.startAnimation(showAnimation);
			} else {
				vPopup.startAnimation(hideAnimation);
			}
		} catch (Exception e) {
		}
	}

	@OnClick(R.id.status_button_finish_work)
	public void onStopWorkClicked() {
		if (checkConnection() || !isVisible()) {
			return;
		}

		if (showAnimation == null || hideAnimation == null || vPopup == null) {
			return;
		}

		// Both popup sections are hidden before the hide animation plays; then progress is shown
		// and the shift end is requested.
		vPopupStatus.setVisibility(View.GONE);
		vPopupCar.setVisibility(View.GONE);
		vPopup.startAnimation(hideAnimation);
		getWorkActivity().showProgress();
		WSShiftEnd.request();

		// With own orders present, applyStatus reruns at once with whatever stateCode the store
		// holds at this moment.
		if (ServiceLocator.getDriverStore().orderManager.countByGroup(2) > 0) {
			applyStatus();
		}
	}
}
