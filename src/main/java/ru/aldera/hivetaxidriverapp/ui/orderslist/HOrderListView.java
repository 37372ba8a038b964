/*
 * Holds the views of one order row and fills them from an ActiveOrder. It sets the background by
 * car class and preorder, then the addresses, client and driver cost, and tariff marks. The status
 * area shows a mm:ss clock for orders in status 2, 3 or 4, and otherwise the preorder time or date
 * with the pickup distance. OrderListAdapter creates one holder per new row and keeps it in the
 * row's tag. It calls bind on every getView, so one holder is reused across orders, and orderId
 * always names the order bound last. refreshCountdown acts only for that id, because the row may
 * have been rebound since a clock started.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.ConfigStore;
import ru.aldera.hivetaxidriverapp.utils.MoneyFormatter;
import ru.onlinetaxicity.driver.R;

public class HOrderListView {
	
	/**
	 * ButterKnife.inject in the constructor fills these from the current_orders_row layout. All of
	 * them are required, so none is null once construction has finished.
	 */
	@InjectView(R.id.order_info_dt_supply_distance) TextView orderRowSupplyDistance;
	@InjectView(R.id.order_row_km) TextView orderRowKm;
	@InjectView(R.id.order_info_dt_preicon) ImageView ordersRowPreicon;
	@InjectView(R.id.order_info_dt_pretime) TextView ordersRowPretime;
	@InjectView(R.id.order_row_start_addr) TextView orderRowStartAddr;
	@InjectView(R.id.order_row_finish_addr) TextView orderRowFinishAddr;
	@InjectView(R.id.order_row_beznal) ImageView orderRowBeznal;
	@InjectView(R.id.order_row_client_cost) TextView orderRowClientCost;
	@InjectView(R.id.order_row_driver_cost) TextView orderRowDriverCost;
	@InjectView(R.id.order_row_driver_cost_minimum) TextView orderRowDriverCostMinimum;
	@InjectView(R.id.current_orders_row) LinearLayout currentOrdersRow;
	@InjectView(R.id.order_row_start_addr_shade) View orderRowStartAddrShade;
	@InjectView(R.id.order_row_finish_addr_shade) View orderRowFinishAddrShade;
	@InjectView(R.id.order_row_status_icon) ImageView orderRowStatusIcon;
	@InjectView(R.id.order_cost_modifier) ImageView orderCostModifier;
	@InjectView(R.id.order_row_status) TextView orderRowStatus;
	@InjectView(R.id.orders_list_fare_short_name) TextView ordersListFareShortName;
	@InjectView(R.id.order_row_tariff_type) ImageView orTariffType;
	
	/**
	 * Set by bind. OrdersListFragment reads it when a row is clicked, and refreshCountdown
	 * compares against it.
	 */
	public long orderId;
	/**
	 * Kept so that the next startTimer call can cancel the running timer before it starts a new
	 * one.
	 */
	CountDownTimer countdownTimer = null;
	/**
	 * Holds the timer started by the latest showCountdown call.
	 */
	CountDownTimer preorderTimer = null;
	/**
	 * The owning adapter; startTimer does nothing while it is null.
	 */
	OrderListAdapter adapter;
	
	/**
	 * The inflated row. The adapter stores this holder as the row's tag so that a recycled row
	 * gets its holder back.
	 */
	public View rowView;
	
	/**
	 * Inflates with attachToRoot false because the ListView adds the returned row itself. parent
	 * is passed so the layout's params resolve against it.
	 */
	public HOrderListView(OrderListAdapter orderListAdapter, ViewGroup parent) {
		adapter = orderListAdapter;
		rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.current_orders_rowlayout, parent, false);
		ButterKnife.inject(this, rowView);
	}
	
	/**
	 * Starts only when an adapter is set; each call cancels the earlier timer and starts a new one.
	 */
	public void startTimer(ActiveOrder order) {
		if (adapter != null) {
			if (countdownTimer != null) countdownTimer.cancel();
			final CountDownTimer cdTimer = new OrderCountdownTimer(this, 3000, 3000, order);
			// CountDownTimer.start returns the timer itself, so countdownTimer ends up holding the
			// same object as cdTimer.
			countdownTimer = cdTimer.start();
		}
	}

	/**
	 * Because the holder is reused, each section below sets the visibility and content of its
	 * views in both branches, so no state from the previous order carries over.
	 */
	public void bind(ActiveOrder activeOrder) {
		Log.d("errinit", "init");
		ActiveOrder order = activeOrder;
		orderId = order.id;
		// Only preorders get the timer from startTimer.
		if (order.preorder) startTimer(order);

		int backgroundRes;

		// Car class 3 picks its own background first. Class 2 then checks whether the confirm time
		// has been reached, then preorder, then falls back to normal. Every other class id uses
		// the preorder pair or the normal pair. Example: class 2, preorder, confirm time not
		// reached gives the order_time_new pair.
		if (order.getCarClassId() == 3) {
			backgroundRes = App.settings.selectByTheme(R.drawable.order_my, R.drawable.night_order_my);
		}
		else if (order.getCarClassId() == 2) {
			if (order.isConfirmTimeReached()) {
				backgroundRes = App.settings.selectByTheme(R.drawable.order_warning, R.drawable.night_order_warning);
			}
			else if (order.preorder) {
				backgroundRes = App.settings.selectByTheme(R.drawable.order_time_new, R.drawable.night_order_time_new);
			}
			else {
				backgroundRes = App.settings.selectByTheme(R.drawable.order_time_normal, R.drawable.night_order_time_normal);
			}
		}
		else {
			if (order.preorder) {
				backgroundRes = App.settings.selectByTheme(R.drawable.order_new, R.drawable.night_order_new);
			}
			else {
				backgroundRes = App.settings.selectByTheme(R.drawable.order_normal, R.drawable.night_order_normal);
			}
		}

		currentOrdersRow.setBackgroundResource(backgroundRes);

		int startAddrShadeRes;
		int finishAddrShadeRes;
		// Both shade resources are resolved up front. The start and finish shades always receive
		// the same resource, chosen only by the preorder flag.
		int textToOpacityNewRes = App.settings.selectByTheme(R.drawable.order_text_to_opacity_new, R.drawable.night_order_text_to_opacity_new);
		int textToOpacityOldRes = App.settings.selectByTheme(R.drawable.order_text_to_opacity_old, R.drawable.night_order_text_to_opacity_old);

		if (order.preorder) {
			startAddrShadeRes = textToOpacityNewRes;
			finishAddrShadeRes = textToOpacityNewRes;
		}
		else {
			startAddrShadeRes = textToOpacityOldRes;
			finishAddrShadeRes = textToOpacityOldRes;
		}

		orderRowStartAddrShade.setBackgroundResource(startAddrShadeRes);
		orderRowFinishAddrShade.setBackgroundResource(finishAddrShadeRes);
		
		String finishAddr = order.finalAddressText;
		Context context = ServiceLocator.getContext();
		// A null and an empty final address are treated the same and show the no-finish string.
		// With intermediate stops, an ellipsis is prefixed; for example, an empty address then
		// shows as "... " followed by that string.
		boolean haveFinish = !(finishAddr == null || finishAddr.isEmpty());
		if (!haveFinish) finishAddr = context.getResources().getString(R.string.currentOrdersNoFinishAddr);
		if (order.hasIntermediateStops) {
			finishAddr = "... " + finishAddr;
		}
		orderRowFinishAddr.setText(finishAddr);
		
		orderRowStartAddr.setText(order.startText);
		WS_Tariff tariff = order.tariff;
		orderCostModifier.setVisibility(order.hasModifier() ? View.VISIBLE : View.GONE);
		
		// The prefix marks the kind of client cost. Tariff type 2 gets "~" and type 3 gets "≤",
		// and only when the cost is complete. For an incomplete cost, no amount is shown at all.
		String type = "";
		if (tariff != null  && tariff.getTypeId() == 2) {
			String approximate = "~";
			type = order.isCostComplete() ? approximate : ""; 
		} else if (tariff != null && tariff.getTypeId() == 3) {
			String notMore = "\u2264";
			type = order.isCostComplete() ? notMore : "";
		}
		// An incomplete cost shows the by-the-way string with a ruble sign instead of a formatted
		// amount.
		CharSequence costText = !order.isCostComplete() ? orderRowClientCost.getContext().getString(R.string.order_info_by_way_) + "\u20bd" : MoneyFormatter.formatMoneyWithPrefix(context, type, MoneyFormatter.toMoneyDecimal(order.cost));
		orderRowClientCost.setText(costText);
		// Tariff type 1 shows the fixed-cost icon. Any other type, or no tariff at all, shows the
		// taximeter icon.
		orTariffType.setImageResource(tariff != null && tariff.getTypeId() == 1 ? R.drawable.order_with_fixedcost : R.drawable.order_with_taximeter);
		// If driverCost is present, it becomes the main amount, and driverPercent, when also
		// present, is rounded into the minimum line. If driverCost is absent, driverPercent
		// becomes the main amount and the minimum line is cleared. Both views are written in every
		// case, so a reused row keeps no old text.
		if (order.driverCost != null) {
			orderRowDriverCost.setText(MoneyFormatter.formatMoneyWithPrefix(context, "", MoneyFormatter.toMoneyDecimal(order.driverCost)));
			if (order.driverPercent != null) {
				String dc = MoneyFormatter.roundToInt(order.driverPercent.floatValue()).toString() + "\u20bd";
				String minimumString = String.format(context.getResources().getString(R.string.order_list_view_mincost_), dc);
				orderRowDriverCostMinimum.setText(MoneyFormatter.highlightRuble(minimumString));
			}
			else {
				orderRowDriverCostMinimum.setText("");
			}
		} else {
			if (order.driverPercent != null) {
				orderRowDriverCost.setText(MoneyFormatter.formatMoney(context, MoneyFormatter.toMoneyDecimal(order.driverPercent.floatValue())));
			}
			else {
				orderRowDriverCost.setText("");
			}
			orderRowDriverCostMinimum.setText("");
		}
		
		ConfigStore config = ServiceLocator.getDriverStore().config;
		// status 4: in work, 3: driver waits for the client, 2: driver is on the way
		if (order.status == 4) {
			orderRowStatusIcon.setVisibility(View.VISIBLE);
			orderRowStatusIcon.setImageResource(R.drawable.orders_list_work_current);
			orderRowStatus.setVisibility(View.VISIBLE);
			orderRowStatus.setText(R.string.order_work_header_work);
			orderRowKm.setVisibility(View.GONE);
			orderRowSupplyDistance.setVisibility(View.GONE);
			// Status 4 counts up: the clock shows the seconds elapsed since the last status
			// change, measured by server time.
			long orderStartTime = order.lastStatusChangeTime.getMillis();
			// Example: a status change 330 000 ms before the server time gives 330 s, which
			// showCountdown renders as 05:30.
			long orderWorkTime = (config.getServerTimeMillis() - orderStartTime) / 1000;
			showCountdown(orderId, (int) orderWorkTime, true);
		}
		else if (order.status == 3) {
			orderRowStatusIcon.setVisibility(View.VISIBLE);
			orderRowStatusIcon.setImageResource(R.drawable.orders_list_adress_client_current);
			orderRowStatus.setVisibility(View.VISIBLE);
			orderRowStatus.setText(R.string.order_work_header_wait);
			orderRowKm.setVisibility(View.GONE);
			orderRowSupplyDistance.setVisibility(View.GONE);
			long actualWaitTime = order.indicateTime.getMillis();
			// Status 3: while indicateTime is ahead, the clock counts down in the normal colour.
			// Once it has passed, the overrun is shown as a positive value in the danger colour.
			// Example: 30 s past gives -30, which is flipped and shown as 00:30. Division
			// truncates toward zero, so a remainder under one second in either direction gives 0,
			// which takes the overrun branch and shows 00:00.
			long actualWaitSeconds = (actualWaitTime - config.getServerTimeMillis()) / 1000;
			if (actualWaitSeconds > 0) {
				showCountdown(orderId, (int) actualWaitSeconds, true);
			}
			else {
				actualWaitSeconds = -actualWaitSeconds;
				showCountdown(orderId, (int) actualWaitSeconds, false);
			}
		}
		else if (order.status == 2) {
			orderRowStatusIcon.setVisibility(View.VISIBLE);
			orderRowStatusIcon.setImageResource(R.drawable.orders_list_assigned_client_current);
			orderRowStatus.setVisibility(View.VISIBLE);
			orderRowStatus.setText(R.string.order_work_header_go);
			orderRowKm.setVisibility(View.GONE);
			orderRowSupplyDistance.setVisibility(View.GONE);
			long actualWaitTime = order.indicateTime.getMillis();
			// Status 2 differs from status 3: once indicateTime has passed, the clock stays at
			// 00:00 in the danger colour instead of counting the overrun.
			long actualWaitSeconds = (actualWaitTime - config.getServerTimeMillis()) / 1000;
			if (actualWaitSeconds > 0) {
				showCountdown(orderId, (int) actualWaitSeconds, true);
			}
			else {
				actualWaitSeconds = 0;
				showCountdown(orderId, (int) actualWaitSeconds, false);
			}
		}
		else {
			// Any other status hides the status icon and text and uses the pretime slot for
			// confirm or preorder information, next to the pickup distance.
			orderRowStatusIcon.setVisibility(View.GONE);
			orderRowStatus.setVisibility(View.GONE);
			orderRowKm.setVisibility(View.VISIBLE);
			orderRowSupplyDistance.setVisibility(View.VISIBLE);
			// Once the confirm time has been reached, the confirm text takes the pretime slot in
			// the danger colour with no icon, and this overrides any preorder time. Otherwise a
			// preorder shows its time with a clock icon, or its date with a calendar icon when
			// there is no time.
			if (order.isConfirmTimeReached()) {
				ordersRowPreicon.setVisibility(View.GONE);
				ordersRowPretime.setVisibility(View.VISIBLE);
				ordersRowPretime.setText(R.string.order_info_confirm);
				ordersRowPretime.setTextColor(getColor(App.settings.selectByTheme(R.color.text_danger, R.color.night_text_danger)));
			}
			else {
				if (order.preorder) {
					String preTime = order.preorderTimeText;
					String preDate = order.preorderDateText;
					if (preTime != null) {
						ordersRowPretime.setText(preTime);
						ordersRowPreicon.setImageResource(R.drawable.orders_list_time);
						ordersRowPreicon.setVisibility(View.VISIBLE);
						ordersRowPretime.setVisibility(View.VISIBLE);
					}
					else if (preDate != null) {
						ordersRowPretime.setText(preDate);
						ordersRowPreicon.setImageResource(R.drawable.orders_list_calendar);
						ordersRowPreicon.setVisibility(View.VISIBLE);
						ordersRowPretime.setVisibility(View.VISIBLE);
					}
	
					ordersRowPretime.setTextColor(getColor(App.settings.selectByTheme(R.color.text_extra, R.color.night_text_extra)));
				}
				else {
					ordersRowPreicon.setVisibility(View.GONE);
					ordersRowPretime.setVisibility(View.GONE);
				}
			}
			// Car class 2 hides the distance, overriding the visibility set a few lines above.
			if (order.getCarClassId() == 2) {
				orderRowSupplyDistance.setVisibility(View.GONE);
				orderRowKm.setVisibility(View.GONE);
			}
			else {
				orderRowSupplyDistance.setVisibility(View.VISIBLE);
				orderRowKm.setVisibility(View.VISIBLE);
				// Zero distance shows as "--". DistanceComparator also sorts zero-distance orders
				// after all others.
				if (order.distance == 0) {
					orderRowSupplyDistance.setText("--");
				}
				else {
					orderRowSupplyDistance.setText(MoneyFormatter.formatRounded(order.distance));
				}
				
			}
		}
		
		// These two client-cost colours are passed straight to getColor without the theme choice
		// used elsewhere.
		if (order.nonCash) {
			orderRowBeznal.setVisibility(View.VISIBLE);
			orderRowClientCost.setTextColor(getColor(R.color.text_extra));
		}
		else {
			orderRowBeznal.setVisibility(View.GONE);
			orderRowClientCost.setTextColor(getColor(R.color.bg_good));
		}

		// The fare short name is shown only when the tariff and its name are non-null and the name
		// is non-empty.
		if (tariff != null && tariff.shortName != null && tariff.shortName.length() != 0) {
			ordersListFareShortName.setVisibility(View.VISIBLE);
			ordersListFareShortName.setText(tariff.shortName);
		}
		else {
			ordersListFareShortName.setVisibility(View.GONE);
		}
	}

	/**
	 * ContextCompat resolves the colour against the application context and works on platform
	 * versions both before and after Context.getColor existed.
	 */
	public int getColor(int res) {
		return ContextCompat.getColor(App.context, res);
	}

	/**
	 * Looks the order up again in the order manager so that status changes since bind are
	 * reflected. It returns early for an id not bound to this holder or for an order no longer
	 * found. For statuses other than 2, 3 or 4 it changes nothing and starts no timer.
	 */
	void refreshCountdown(long orderId) {
		if (orderId == this.orderId) {
			ActiveOrder order = ServiceLocator.getDriverStore().orderManager.findById(orderId);
			if (order == null) return;
			ConfigStore config = ServiceLocator.getDriverStore().config;
			if (order.status == 4) {
				long orderStartSecond = order.lastStatusChangeTime.getMillis();
				long orderWorkTime = (config.getServerTimeMillis() - orderStartSecond) / 1000;
				// Clamping matters here: a negative value would format with a minus sign, for
				// example -30 s as 00:-30.
				if (orderWorkTime < 0) orderWorkTime = 0;
				showCountdown(orderId, (int) orderWorkTime, true);
			}
			else if (order.status == 3) {
				long actualWaitTime = order.indicateTime.getMillis();
				long actualWaitSeconds = (actualWaitTime - config.getServerTimeMillis()) / 1000;
				if (actualWaitSeconds > 0) {
					showCountdown(orderId, (int) actualWaitSeconds, true);
				}
				else {
					actualWaitSeconds = -actualWaitSeconds;
					showCountdown(orderId, (int) actualWaitSeconds, false);
				}
			}
			else if (order.status == 2) {
				long actualWaitTime = order.indicateTime.getMillis();
				long actualWaitSeconds = (actualWaitTime - config.getServerTimeMillis()) / 1000;
				if (actualWaitSeconds > 0) {
					showCountdown(orderId, (int) actualWaitSeconds, true);
				}
				else {
					actualWaitSeconds = 0;
					showCountdown(orderId, (int) actualWaitSeconds, false);
				}
			}
		}
	}
	
	/**
	 * Writes mm:ss into the pretime slot, hiding the pre-icon, in the link colour when normal is
	 * true and the danger colour otherwise. It then starts a new one-second timer for orderId.
	 * Both bind and refreshCountdown reach this method.
	 */
	void showCountdown(long orderId, int waiting_seconds, boolean normal) {
		ordersRowPreicon.setVisibility(View.GONE);
		ordersRowPretime.setVisibility(View.VISIBLE);
		ordersRowPretime.setTextColor(getColor(normal ? App.settings.selectByTheme(R.color.text_link, R.color.night_text_link) : App.settings.selectByTheme(R.color.text_danger, R.color.night_text_danger)));
		// Minutes are not capped at 59, so 3725 s shows as 62:05.
		long minutes_left = waiting_seconds / 60;
		long seconds_left = waiting_seconds % 60;
		String time = String.format("%02d:%02d", minutes_left, seconds_left);
		ordersRowPretime.setText(time);

		final CountDownTimer cdTimer = new PreorderCountdownTimer(this, 1000, 1000, orderId);
		preorderTimer = cdTimer.start();
	}
}
