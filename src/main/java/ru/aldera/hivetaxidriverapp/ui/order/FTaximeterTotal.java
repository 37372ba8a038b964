/*
 * Shows a live taximeter for one order: fare, elapsed time since the last status change, distance,
 * speed, tariff zone and whether idle is on. Each refresh goes through updateView. It looks up the
 * order, makes sure its taximeter exists, builds a Ride report, stores it on order.ride and fills
 * the injected views. onResume starts a one-second Timer task and then refreshes once. onPause
 * cancels that timer, so the two must stay paired. Bus events for order status changes and for
 * updates to this order's id also trigger updateView. Clicks toggle idle mode, show a tariff
 * details dialog or open a second order with status 2.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Timer;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrderStatusResult;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.ConfigStore;
import ru.aldera.hivetaxidriverapp.tariff.BaseRide;
import ru.aldera.hivetaxidriverapp.tariff.LegType;
import ru.aldera.hivetaxidriverapp.tariff.Ride;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterRegistry;
import ru.aldera.hivetaxidriverapp.ui.BaseFragment;
import ru.aldera.hivetaxidriverapp.ui.BaseViewFragment;
import ru.aldera.hivetaxidriverapp.utils.DialogUtils;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class FTaximeterTotal extends BaseViewFragment {

	@InjectView(R.id.ows_inprogress_money) TextView owsInprogressMoney;
	@InjectView(R.id.ows_inprogress_time_min) TextView owsInprogressTimeMin;
	@InjectView(R.id.ows_inprogress_time_sec) TextView owsInprogressTimeSec;
	@InjectView(R.id.ows_inprogress_money_kop) TextView owsInprogressMoneyKop;
	@InjectView(R.id.ows_inprogress_dist) TextView owsInprogressDist;
	@InjectView(R.id.ows_inprogress_dist_km) TextView owsInprogressSpeedKmh;
	@InjectView(R.id.ows_inprogress_fare_short_name) TextView owsInprogressFareShortName;
	@InjectView(R.id.tt_geozone) TextView ttGeoZone;
	@InjectView(R.id.tt_fare_route_indicator) ImageView ttRouteIndicator;
	@InjectView(R.id.tt_fare_time_indicator) ImageView ttTimeIndicator;
	@InjectView(R.id.tt_button_ic_status) ImageView ttButtonIcStatus;
	@InjectView(R.id.tt_idle_time) TextView ttIdleTime;
	@InjectView(R.id.tt_view_correct) View ttViewCorrect;
	@InjectView(R.id.tt_idle_time_info) TextView ttIdleTimeInfo;
	@InjectView(R.id.tt_idle_time_on_text_view) TextView ttIdleTimeOnValue;
	@InjectView(R.id.ows_beznal_icon) ImageView ttBeznalIcon;
	@InjectView(R.id.tt_button_idle) LinearLayout ttButtonIdle;
	@InjectView(R.id.tt_bonus_cont) LinearLayout bonusCont;
	@InjectView(R.id.cont_rel) LinearLayout contRel;
	@InjectView(R.id.tt_bonus_value) TextView bonusValue;
	@InjectView(R.id.ows_inprogress_speed) TextView inprogressSpeed;
	@InjectView(R.id.adress_start) TextView adressStart;


	private CountDownTimer countDownTimer;

	/**
	 * Created in onResume and cancelled and nulled in onPause; onPause calls cancel without a null
	 * check, so it relies on onResume having run first.
	 */
	Timer refreshTimer;
	private boolean isLandscape;
	/**
	 * Holds the location from the latest BusGPSLocation event; updateIdleState reads the location
	 * tracker's value instead.
	 */
	Location lastLocation;


	/**
	 * The order id travels in the arguments under "id", where onCreate reads it back, so it
	 * survives recreation of the fragment.
	 */
	public static BaseFragment newInstance(long orderId) {
		BaseFragment res = new FTaximeterTotal().withLong("id", orderId).withViewId(R.layout.f_taxi_total_portrait);
		return res;
	}

	long orderId;
	public long getOrderId() { return orderId; }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is picked by orientation at creation time, overriding the portrait view id
		// set in newInstance. Both layouts must carry every id the injector requires.
		isLandscape = getWorkActivity().isLandscape();
		View root = inflater.inflate(isLandscape?R.layout.f_taxi_total_landscape:R.layout.f_taxi_total_portrait, container, false);
		butterknife.ButterKnife.inject(this, root);
		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("test_pl", "onCreate");
		orderId = getArguments().getLong("id");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("test_pl", "onPause");
		if (countDownTimer != null) countDownTimer.cancel();

		// Stops the repeating refresh task so it does not touch views while the fragment is
		// paused; a new timer is made on each resume.
		refreshTimer.cancel();
		refreshTimer = null;
		
		// Cleared here and set again in onResume, so the flag is true only while this screen is
		// resumed.
		App.instance.taximeterWindowForced = false;
	}

	@Override
	public void onResume() {
		super.onResume();
		App.instance.taximeterWindowForced = true;
		refreshTimer = new Timer();
		// The first tick fires after 1000 ms and then every 1000 ms; the direct updateView call
		// below fills the screen at once instead of leaving it stale for a second.
		refreshTimer.scheduleAtFixedRate(new TotalTaximeterRefreshTask(this), 1000, 1000);
		updateView();
	}

	/**
	 * Does nothing when the order is not found. The bonus and continuation rows update for any
	 * order, but the taximeter views update only for status 4 orders that have a tariffDto.
	 */
	void updateView() {
		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		if (order!=null){
            if (order.payWithBonuses!=null){
                bonusCont.setVisibility(View.VISIBLE);
                // Rounds the bonus amount half up to two places, for example 12.345 becomes
                // "12.35" and 5.0 becomes "5.00".
                String s = BigDecimal.valueOf(order.payWithBonuses).setScale(2, RoundingMode.HALF_UP) + "";
                bonusValue.setText(s);
            } else {
                bonusCont.setVisibility(View.GONE);
            }

			// A non-zero id means another order with status 2 exists; its start address is shown
			// in the tappable continuation row.
			long contOrder = findOtherOrderId();
			if (contOrder!=0) {
				contRel.setVisibility(View.VISIBLE);
				ActiveOrder cont = ServiceLocator.getDriverStore().orderManager.findById(contOrder);
				adressStart.setText(cont.startText);
			} else {
				contRel.setVisibility(View.GONE);
			}

			if (order.status == 4 && order.tariffDto!=null) {
				BaseRide taximeter = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyPlain());
				// When no taximeter is registered yet under the plain key, startTariffCalc creates
				// one, and the lookup is repeated to pick it up.
				if (taximeter==null) {
					order.startTariffCalc(order.tariffDto, order.getOrderKeyPlain());
					taximeter = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyPlain());
				}
				if (taximeter!=null) {
					// A second tariff gets its own taximeter under the continuation key, started
					// only once.
					if (order.secondTariffDto!=null&&TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyCont())==null) {
						order.startTariffCalc(order.secondTariffDto, order.getOrderKeyCont());
					}
					// The taximeter used for the report is whichever key getOrderKeyForMode
					// returns, which may differ from the plain one checked above.
					taximeter = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyForMode());

					Ride report = taximeter.createReport(order);

					float money = report.getCalculatedTotal();
					// Stored on the order because updateRouteIndicators and onRouteTimeTarif read
					// counters from order.ride.
					order.ride = report;

					float density = getResources().getDisplayMetrics().density;

					ttViewCorrect.setVisibility(View.VISIBLE);
					ttIdleTimeInfo.setVisibility(View.GONE);
					ttIdleTime.setVisibility(View.GONE);
					ttIdleTimeOnValue.setVisibility(View.VISIBLE);

					float tmoney = 104f * density;
					// Bigger fares get smaller text so they fit; for example 25000 falls in the
					// under-100000 band and gets 92 times the density, and the kopeck view gets
					// half of that.
					if (money < 10000)
						tmoney = 104f * density;
					else if (money < 100000)
						tmoney = 92f * density;
					else if (money < 1000000)
						tmoney = 76f * density;
					else if (money < 10000000)
						tmoney = 64f * density;
					else tmoney = 56 * density;
					owsInprogressMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, tmoney);
					owsInprogressMoneyKop.setTextSize(TypedValue.COMPLEX_UNIT_SP, tmoney / 2f);

					// Below 1000 the whole and fractional parts are shown apart. For example
					// 123.45 shows as "123" and an underlined "45" from (int)(12345) % 100. At
					// 1000 and above only a rounded whole number appears and the kopeck view is
					// hidden.
					if (money < 1000) {
						owsInprogressMoney.setText("" + (int) money);
						int moneyKop = (((int) (money * 100)) % 100);
						owsInprogressMoneyKop.setText(Html.fromHtml(String.format("<u>%02d</u>", moneyKop)));
						owsInprogressMoneyKop.setVisibility(View.VISIBLE);
					} else {
						owsInprogressMoney.setText("" + MoneyFormatter.roundToInt(money));
						owsInprogressMoneyKop.setVisibility(View.GONE);
					}

					// Despite its name, this value is in whole seconds: server time minus the last
					// status change, divided by 1000.
					long milisec = (ServiceLocator.getDriverStore().config.getServerTimeMillis() - order.lastStatusChangeTime.getMillis()) / 1000;
					int minutes = (int) (milisec / 60);
					int seconds = (int) (milisec % 60);
					int hours = minutes / 60;
					if (hours > 0) {
						minutes = minutes % 60;
					}
					String hourstxt = "";
					String minutestxt = (minutes < 10 ? "0" : "") + minutes;
					String secondstxt = (seconds < 10 ? "0" : "") + seconds;

					// For example 3725 s gives hours 1 and minutes 2, so it shows "1:02" and "05".
					// 125 s gives "2" and "05" with no hour part.
					if (hours > 0) {
						hourstxt = hours + ":" + minutestxt;
					} else {
						hourstxt = "" + minutes;
					}
					owsInprogressTimeMin.setText(hourstxt);
					owsInprogressTimeSec.setText(secondstxt);

					showDistance(report);
					// A null or empty tariff short name hides the fare name view instead of
					// showing blank text.
					if ((order.tariff.shortName == null) || (order.tariff.shortName.length() == 0)) {
						owsInprogressFareShortName.setVisibility(View.GONE);
					} else {
						owsInprogressFareShortName.setVisibility(View.VISIBLE);
						owsInprogressFareShortName.setText(order.tariff.shortName);
					}

					// Must come after order.ride is set above, since updateRouteIndicators reads
					// its calculation flags.
					updateRouteIndicators(order);
					updateIdleState(taximeter, report.getDurationMillis());

					ttBeznalIcon.setVisibility(order.nonCash?View.VISIBLE:View.GONE);
				}
			}
		}
	}

	@OnClick(R.id.cont_rel)
	public void onContRel(){
		long orderId = findOtherOrderId();
		if (orderId!=0)
			this.getWorkActivity().showOrder(orderId);
	}

	/**
	 * Returns the first order other than this one with status 2, or 0; the order of copyAllOrders
	 * decides which one when several match.
	 */
	private long findOtherOrderId(){
		for (ActiveOrder order:ServiceLocator.getDriverStore().orderManager.copyAllOrders()){
			if (order.id!=this.orderId&&order.status==2) {
				return order.id;
			}
		}

		return 0;
	}

	/**
	 * Sets the idle widgets from the taximeter's state, prints the duration in minutes, shows the
	 * current speed and hides or shows the idle button by speed.
	 */
	private void updateIdleState(BaseRide o, long durationMillis) {
		boolean isIdle = o.getState() == LegType.Idle;

		if (isIdle) {
			ttIdleTimeOnValue.setVisibility(View.GONE);
			ttIdleTime.setVisibility(View.VISIBLE);
			ttButtonIcStatus.setImageDrawable(getDrawableById(R.drawable.ic_taximetr_play));
			ttButtonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_on);
		} else {
			ttIdleTimeOnValue.setVisibility(View.VISIBLE);
			ttIdleTime.setVisibility(View.GONE);
			ttIdleTimeOnValue.setText(getString(R.string.tt_idle_time_on_value));
			ttButtonIcStatus.setImageDrawable(getDrawableById(R.drawable.ic_taximetr_pause));

		}

		// Duration is printed whenever it is positive or idle is on, even if the block above hid
		// ttIdleTime.
		if (durationMillis > 0 || isIdle) {
			String idleTime;
			idleTime = ConfigStore.formatMinutes((int) (durationMillis / 1000));

			ttIdleTime.setText(idleTime);
			ttIdleTime.setVisibility(View.VISIBLE);

		}
		Location location = ServiceLocator.getLocationTracker().lastLocation;
		inprogressSpeed.setText(getSpeedKmh(location) + "");
		// With no location, or accuracy of 30 or worse, the idle button keeps its visibility.
		// Above speed 15 it hides only when idle is off, and at 15 or below it always shows.
		if (location != null && location.getAccuracy() < 30) {
			if (ServiceLocator.getLocationTracker().getSpeed() > 15  && !isIdle) {
				ttButtonIdle.setVisibility(View.GONE);
			}

			if (ServiceLocator.getLocationTracker().getSpeed() <= 15) {
				ttButtonIdle.setVisibility(View.VISIBLE);
			}
		}


	}

	private int getSpeedKmh(Location location) {
		// The cast binds before the multiply, so speed is cut to whole metres per second first;
		// for example 13.9 becomes 13, then 13 * 3600 / 1000 = 46.
		return location != null ? (int) location.getSpeed() * 3600 / 1000 : 0;
	}
	/*
	 * Toggles idle mode on the order's taximeters.
	 */
	@OnClick(R.id.tt_button_idle)
	public void onIdleButtonClicked() {
		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		// The empty branch covers a missing order and the case where toggleIdle already handled
		// things. Otherwise, with no plain taximeter, only the continuation taximeter is toggled.
		if (order == null || !toggleIdle(order)) {
		} else {
			BaseRide taximeterCont = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyCont());
			if (taximeterCont!=null) {
				taximeterCont.toggleIdle(true);
			}
		}

	}

	/**
	 * Returns true when there is no plain taximeter, telling the caller to handle the continuation
	 * one. The continuation taximeter is toggled here too when both taximeters exist.
	 */
	private boolean toggleIdle(ActiveOrder order) {
		boolean detach;

		BaseRide o = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyPlain());
		BaseRide oc = TaximeterRegistry.getInstance().getTaximeter(order.getOrderKeyCont());
		if (o!=null) {
			o.toggleIdle(true);
		}

		// The continuation taximeter is toggled here only when the plain one exists, so it is
		// never toggled twice in one click.
		if (oc!=null && o!=null) {
			oc.toggleIdle(true);
		}
			
		// The state is read after toggling, so Idle here means idle was just switched on.
		if (o != null) {
			detach=false;
			if (o.getState() == LegType.Idle) {
				Toast.makeText(getActivity(), R.string.idle_timer_on, Toast.LENGTH_LONG).show();
				ttButtonIcStatus.setImageDrawable(getDrawableById(R.drawable.ic_taximetr_play));
				ttButtonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_on);
			} else {
				ttIdleTimeOnValue.setVisibility(View.VISIBLE);
				ttIdleTime.setVisibility(View.GONE);
				Toast.makeText(getActivity(), R.string.idle_timer_off, Toast.LENGTH_LONG).show();
				ttButtonIcStatus.setImageDrawable(getDrawableById(R.drawable.ic_taximetr_pause));
				ttButtonIdle.setBackgroundResource(R.drawable.bg_tt_button_idle_off);
			}
		} else	detach=true;
		
		return detach;
	}


	@OnClick({R.id.tt_fare_time_indicator,
			R.id.tt_fare_route_indicator,
			R.id.ows_inprogress_fare_short_name})

	public void onRouteTimeTarif() {
		ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
		// The "current rate" prefix is built first and then dropped when the short name is null or
		// empty.
		String s = getResources().getString(R.string.current_rate) + order.tariff.shortName + "\n";
		if ((order.tariff.shortName == null) || (order.tariff.shortName.length() == 0)) {
			s = "";
		}

		// Relies on updateView having set order.ride already.
		boolean route = order.ride.calculation.hasDistanceCharge;
		boolean time = order.ride.calculation.hasTimeCharge;

		s = s + getResources().getString(R.string.time_cost)
				+ (time ? getResources().getString(R.string.caps_on) : getResources().getString(R.string.caps_off)) + "\n"
				+ getResources().getString(R.string.dist_cost)
				+ (route ? getResources().getString(R.string.caps_on) : getResources().getString(R.string.caps_off));

		DialogUtils.showOneButtonDialog(getResources().getString(R.string.detailed), s, getWorkActivity());
	}

	@Override
	public void showToast(String message) {
		App.bus.post(new BusShowToast(message));
	}

	/**
	 * Reads order.ride, so it must run only after updateView has stored a report there.
	 */
	private void updateRouteIndicators(ActiveOrder order) {
		ttGeoZone.setText(order.getZoneName());

		ttRouteIndicator.setImageResource(order.ride.calculation.hasDistanceCharge ? R.drawable.tt_route_on : R.drawable.tt_route_off);
		ttTimeIndicator.setImageResource(order.ride.calculation.hasTimeCharge ? R.drawable.tt_time_on : R.drawable.tt_time_off);
	}


	/**
	 * Any status result refreshes the screen, whichever order it concerns.
	 */
	@Subscribe
	public void onBusUpdateOrderStatusResult(BusUpdateOrderStatusResult r) {
		updateView();
	}

	@Subscribe
	public void onBusUpdateOrder(BusUpdateOrders r) {
		// Update events are filtered by this fragment's order id.
		if (r.ids.contains(orderId)) {
			updateView();
		}
	}

	@Subscribe
	public void onBusGPSLocation(BusGPSLocation r) {
		this.lastLocation = r.location;
	}

	/**
	 * Distance is divided by 1000 before formatting, so for example 12345 becomes 12.345 ahead of
	 * formatRounded.
	 */
	void showDistance(Ride report) {
		float dist = report.calculation.distance;
		float km = dist/1000;
		String roundedDistance = MoneyFormatter.formatRounded(Float.valueOf(km));

		owsInprogressDist.setText(roundedDistance);
	}

}
