/*
 * Keeps the driver's orders in three lists plus one selected order, addressed by group number: 0
 * active, 1 pending, 2 finished, 3 selected. updateFromOrder merges a server WS_Order into the
 * matching order of a group. It overwrites only the fields the server sent and stores a new order
 * only after filling it in. After each add, pending orders are sorted by order time and finished
 * ones by indicate time, while active orders keep the newest first. The synchronized copy methods
 * hand out snapshots, while lookups and updates by group work on the live lists. Location updates
 * feed the fare zone and track upload of finished-list orders with status 4.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.location.Location;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Interval;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusPreorderTimeChanged;
import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.network.models.WS_OrderAction;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;

public class OrderManager {

    private ActiveOrder selectedOrder;
    private List<ActiveOrder> activeList;
    private List<ActiveOrder> pendingList;
    private List<ActiveOrder> finishedList;

    /**
     * Checks the selected order first, then a snapshot of the active, pending, finished and
     * selected orders in that order. The first id match wins, and null entries are skipped.
     */
    public ActiveOrder findById(long orderId) {
        if (selectedOrder != null && selectedOrder.id == orderId) {
            return selectedOrder;
        }
        for (ActiveOrder order : copyAllOrders()) {
            if (order != null && order.id == orderId) {
                return order;
            }
        }
        return null;
    }

    /**
     * Searches the live list of one group; for group 3 that is a one-element list holding the
     * selected order.
     */
    public ActiveOrder findByIdInGroup(long orderId, int groupNum) {
        for (ActiveOrder order : getListByGroup(groupNum)) {
            if (order.id == orderId)
                return order;
        }
        return null;
    }

    public int size() {
        return activeList.size();
    }

    /**
     * New orders go to the head, so after the stable Collections.sort, orders with equal times
     * keep the newest first. The active list is not sorted. Pending orders need a time and
     * finished ones an indicate time, or sorting throws. Any group other than 1, 2 and 3 goes to
     * the active list.
     */
    public void addOrder(ActiveOrder order, int listGroup) {
        if (listGroup == 2) {
            finishedList.add(0, order);
            sortFinished();
        } else if (listGroup == 1) {
            pendingList.add(0, order);
            sortPending();
        } else if (listGroup == 3) {
            selectedOrder = order;
        } else {
            activeList.add(0, order);
        }
    }

    /**
     * Group 3 clears the selected order directly, because getListByGroup returns a throwaway list
     * for it.
     */
    public void removeOrder(long orderId, int listGroup) {
        if (listGroup == 3) {
            selectedOrder = null;
        } else {
            ActiveOrder order = findByIdInGroup(orderId, listGroup);
            if (order != null) {
                getListByGroup(listGroup).remove(order);
            }
        }
    }

    /**
     * Any number other than 0, 1 and 3 returns the finished list. Group 3 gets a new list, so
     * changes to it never reach selectedOrder.
     */
    private List<ActiveOrder> getListByGroup(final int listGroup) {
        // no synchronized
        List<ActiveOrder> result;
        if (listGroup == 0) {
            result = activeList;
        } else if (listGroup == 1) {
            result = pendingList;
        } else if (listGroup == 3) {
            result = new ArrayList<ActiveOrder>(1);
            if (selectedOrder != null) {
                result.add(selectedOrder);
            }
        } else {
            result = finishedList;
        }
        return result;
    }

    /**
     * Returns a snapshot of one group, so callers can iterate while the live list changes.
     */
    public synchronized List<ActiveOrder> copyListByGroup(int listId) {
        List<ActiveOrder> orders = new ArrayList<ActiveOrder>();
        orders.addAll(getListByGroup(listId));
        return orders;
    }

    /**
     * Returns the updated or newly created order, or null when the server sends a route with no
     * addresses. In that case a new order is not stored, while an existing order keeps the fields
     * already written above.
     */
    public ActiveOrder updateFromOrder(WS_Order loaded, int listGroup, boolean allowCreateNew) {
        ActiveOrder order = findByIdInGroup(loaded.id, listGroup);
        boolean orderWasCreated = false;
        if (order == null) {
            order = new ActiveOrder();
            order.id = loaded.id;
            orderWasCreated = true;
        }
        if (loaded.preorder != null)
            order.preorder = loaded.preorder;
        // Recomputed on every update; getCarClassId reads it.
        order.fromPendingList = listGroup == 1;

        // Converts metres to kilometres, so 2500 becomes 2.5.
        if (loaded.distance != null)
            order.distance = loaded.distance / 1000f; // km
        ConfigStore config = ServiceLocator.getDriverStore().config;

        if (loaded.costModifier != null) {
            order.costModifier = loaded.costModifier;
        }

        if (loaded.indicateDt != null)
            order.indicateTime = config.parseDateTime2(loaded.indicateDt);
        if (loaded.lastChangeStatusDt != null)
            order.lastStatusChangeTime = config.parseDateTime2(loaded.lastChangeStatusDt);
        if (loaded.driverBeingLateStartTime != null)
            order.beingLateStartTime = config.parseDateTime2(loaded.driverBeingLateStartTime);

        if (loaded.driverConfirmPreorderMinutes != null)
            order.confirmMinutes = loaded.driverConfirmPreorderMinutes;

        if (loaded.driverBeginConfirmPreorderMinutes != null) {
            order.beginConfirmMinutes = loaded.driverBeginConfirmPreorderMinutes;
        }

        if (loaded.time != null) {
            DateTime newTime = config.parseDateTime2(loaded.time);
            // The change event fires only for an already known order whose stored time differs
            // from the new one.
            if (!orderWasCreated && order.time != null && !order.time.equals(newTime))
                App.bus.post(new BusPreorderTimeChanged());
            order.time = newTime;
            DateTime now = new DateTime();
            // Times from two weeks ago up to, but not including, 12 hours ahead show as a time,
            // and all others as a short date. Only one of the two text fields is written, so the
            // other keeps any earlier value.
            if (new Interval(now.minusWeeks(2), now.plusHours(12)).contains(newTime.getMillis()))
                order.preorderTimeText = ServiceLocator.getDriverStore().config.formatTime(newTime);
             else
                order.preorderDateText = ServiceLocator.getDriverStore().config.formatDateShort(newTime);
        }

        // Status is applied before the route, because each address text depends on whether the
        // status is 1.
        if (loaded.status!= null)
            order.status = loaded.status;

        if (loaded.route != null) {
            List<WS_Address> routeOrderList = loaded.route.route;
            Log.d("errrrrr", "routeOrderList=" + new Gson().toJson(routeOrderList));
            if (routeOrderList.size() == 0)
                return null;
            order.route = loaded.route;
            List<RouteAddress> orderRoute = new LinkedList<RouteAddress>();
            for (WS_Address addr : routeOrderList) {
                Log.d("errrrrr", "addr = " + new Gson().toJson(addr));
                RouteAddress placeModel = new RouteAddress(addr.getString(order.status != 1), 1);
                placeModel.setDistance(-1);
                if (addr.point != null) {
                    placeModel.setPointModel(addr.point);
                }
                if (addr.info != null && !addr.info.isEmpty()) {
                    placeModel.setCityInfo(addr.getInfoWithCityname());
                }
                placeModel.id = addr.typeId;
                Log.d("errrrrr", "place = " + new Gson().toJson(placeModel));
                // Addresses with no point, no info and no text are dropped; if every address is
                // dropped, setRoutePoints throws.
                if (addr.point != null || (addr.info != null && !addr.info.isEmpty()) || placeModel.getText() != null){
                    orderRoute.add(placeModel);
                }
            }
            order.setRoutePoints(orderRoute);
            // Written after setRoutePoints, because a single-point route resets routeDistance to
            // -1 there.
            order.routeDistance = (float) loaded.route.distance;
        }

        if (loaded.departmentId != null)
            order.departmentId = loaded.departmentId;

        if (loaded.client != null && loaded.client.name != null)
            order.clientName = loaded.client.name;

        if (loaded.client != null && loaded.client.contacts != null) {
            if (loaded.client.contacts.size() > 0)
                order.contact = loaded.client.contacts.get(0);
        }
        // A top-level contact overrides the first client contact.
        if (loaded.contact != null)
            order.contact = loaded.contact;

        if (loaded.parameters != null) {
            order.updatedAtMillis = System.currentTimeMillis();
            order.cost = loaded.parameters.cost;
            order.comment = loaded.parameters.comment;
            order.costCorrection = loaded.parameters.costCorrection;

            // Options are rebuilt from the optional check items on each parameters update, and
            // stay empty when there is no check.
            List<OrderOption> options = new ArrayList<OrderOption>();
            WS_TariffCheck check = loaded.parameters.check;
            if (check != null) {
                for (WS_TariffCheck.Item item : check.details) {
                    if(item.optional != null && item.optional)
                        options.add(new OrderOption(item.title, item.value));
                }
            }

            order.tariffCheck = check;
            order.options = options;


            if (loaded.parameters.enabledVoiceNotification != null)
                order.voiceEnabled = loaded.parameters.enabledVoiceNotification;
            if (loaded.parameters.enabledSmsNotification != null)
                order.smsEnabled = loaded.parameters.enabledSmsNotification;
            if (loaded.parameters.tariff != null)
                order.tariff = loaded.parameters.tariff;

            // Copied even when null, which clears an earlier value.
            order.payWithBonuses = loaded.parameters.payWithBonuses;
        }

        if (loaded.callState != null)
            order.callStatus = loaded.callState.status;
        if (loaded.messageState != null)
            order.messageStatus = loaded.messageState.status;

        if (loaded.history != null) {
            // The new history replaces the earlier action times rather than merging with them.
            order.actionTimes.clear();
            for (WS_OrderAction in : loaded.history) {
                long date = config.parseDateTime2(in.date).getMillis();
                order.actionTimes.put(in.id, date);
            }
        }
        // An explicit driver cost wins and leaves driverPercent as it was. Otherwise the fixed and
        // percent values come from the driver tariff, and an undefined driver tariff clears both.
        if (loaded.driverCost != null) {
            order.driverCost = loaded.driverCost;
        } else if (loaded.driverTariff != null) {
            order.driverCost = loaded.driverTariff.fixed;
            order.driverPercent = loaded.driverTariff.percent;
        }

        if (loaded.driverTariff != null) {
            if (loaded.driverTariff.undefined != null && loaded.driverTariff.undefined) {
                order.driverCost = null;
                order.driverPercent = null;
            }
        }

        // Any payment type other than cash counts as non-cash.
        if (loaded.paymentType != null)
            order.nonCash = !"cash".equals((loaded.paymentType));

        // A new order joins its group only now, once its time and indicate time are set for
        // sorting.
        if (orderWasCreated) {
            addOrder(order, listGroup);
            order.mNew = true;
        }
        return order;
    }

    public OrderManager() {
        activeList = new ArrayList<ActiveOrder>();
        pendingList = new ArrayList<ActiveOrder>();
        finishedList = new ArrayList<ActiveOrder>();
        // Subscribes this manager to the app event bus.
        App.bus.register(this);
    }

    public synchronized List<ActiveOrder> copyActiveList() {
        List<ActiveOrder> orders = new ArrayList<ActiveOrder>();
        orders.addAll(activeList);
        return orders;
    }

    public synchronized List<ActiveOrder> copyPendingList() {
        List<ActiveOrder> orders = new ArrayList<ActiveOrder>();
        orders.addAll(pendingList);
        return orders;
    }

    public synchronized List<ActiveOrder> copyFinishedList() {
        List<ActiveOrder> orders = new ArrayList<ActiveOrder>();
        orders.addAll(finishedList);
        return orders;
    }

    public synchronized List<ActiveOrder> copyAllOrders() {
        List<ActiveOrder> orders = new ArrayList<ActiveOrder>();
        orders.addAll(activeList);
        orders.addAll(pendingList);
        orders.addAll(finishedList);
        if (selectedOrder != null) {
            orders.add(selectedOrder);
        }
        return orders;
    }

    /**
     * Any id other than 0 and 1, including 3, counts the finished list.
     */
    public synchronized int countByGroup(int listId) {
        if (listId == 0)
            return activeList.size();
        if (listId == 1)
            return pendingList.size();
        return finishedList.size();
    }

    synchronized void sortPending() {
        Collections.sort(pendingList, new OrderTimeComparator(this));
    }

    synchronized void sortFinished() {
        Collections.sort(finishedList, new IndicateTimeComparator(this));
    }

    public synchronized void clearSelected() {
        selectedOrder = null;

    }

    /**
     * Only finished-list orders with status 4 get their fare zone updated and the point saved to
     * the track with the resulting condition id.
     */
    public synchronized void onLocationUpdated(Location location) {
        for (ActiveOrder o : finishedList) {
            if (o.status == 4) {
                o.updateConditions(location.getLatitude(), location.getLongitude());
                ServiceLocator.getTrackUploader().saveTrack(o.id, location, o.tariffConditionId);
            }
        }
    }

    /**
     * True when the finished list holds any order whose status is not 7.
     */
    public boolean hasNonFinishedOrder() {
        for (ActiveOrder order : copyFinishedList()) {
            if (order.status != 7)
                return true;
        }
        return false;
    }

    /**
     * Reads the finished list of the manager held by the driver store and returns the first
     * status-2 order other than exclude, or null.
     */
    public ActiveOrder findFreeOrder(long exclude) {
        for (ActiveOrder order : ServiceLocator.getDriverStore().orderManager.copyFinishedList()) {
            if (order.id != exclude && order.status == 2)
                return order;
        }
        return null;
    }

}
