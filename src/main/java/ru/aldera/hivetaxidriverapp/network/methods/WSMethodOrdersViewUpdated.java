/*
 * Applies a server update for one named order list to the local order manager and turns the
 * changes into sounds, notifications and screen requests. The list name picks a context (1 for
 * preorders, 2 for assigned, 0 otherwise) that is passed to every order manager call. Added orders
 * are handled first, then updated ones, then removed ids. On "Order.view.initialized", any local
 * order of that context that is in neither added nor updated is dropped. Flags and the best status
 * gathered along the way decide, after all loops, which single screen action fires and which list
 * events are posted.
 */
package ru.aldera.hivetaxidriverapp.network.methods;

import android.content.Intent;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusOrderRemoved;
import ru.aldera.hivetaxidriverapp.bus.BusOrdersListChanged;
import ru.aldera.hivetaxidriverapp.bus.BusUpdateOrders;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrder;
import ru.aldera.hivetaxidriverapp.bus.BusWishShowOrderList;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.StatusPriority;
import ru.aldera.hivetaxidriverapp.network.WSMessage;
import ru.aldera.hivetaxidriverapp.network.WSOrderTariffForTaximeter;
import ru.aldera.hivetaxidriverapp.network.models.WS_Order;
import ru.aldera.hivetaxidriverapp.tariff.BaseRide;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterRegistry;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.utils.OrderMonitor;
import ru.aldera.hivetaxidriverapp.utils.OrderNotifier;

public class WSMethodOrdersViewUpdated extends WSMessage {

    /**
     * "Order.view.initialized" here marks a full list rather than a set of changes.
     */
    @SerializedName("method")
    public String method;

    @SerializedName("params")
    ReceivedOrdersList params;

    static class ReceivedOrdersList {

        @SerializedName("name")
        String name;

        @SerializedName("removed")
        ArrayList<Long> removed;

        @SerializedName("added")
        ArrayList<WS_Order> added;

        @SerializedName("updated")
        ArrayList<WS_Order> updated;
    }

    /**
     * Set by added orders in context 0 while radar is enabled; the last such order wins, and it is
     * used only when no assigned order wants to be shown.
     */
    private long radarShowOrderId = 0;

    @Override
    public void handle() {
        super.handle();

        int context;
        if (params.name.equals("driver.preorders")) {
            context = 1;
        } else if (params.name.equals("driver.assigned")) {
            context = 2;
        } else {
            context = 0;
        }

        // These two track the assigned order with the highest status priority seen in this
        // message; -1 and 0 mean none has been chosen yet.
        long wishShowOrderId = -1;
        int wishShowStatus = 0;

        boolean fullListChanged = method.equals("Order.view.initialized");
        boolean listChanged = false;
        boolean madeUserAwareNewOrder = false;
        boolean madeUserAwareNewPreorder = false;
        boolean hasArrivedStatus = false;

        HashSet<Long> updatedIDs = new HashSet<>();

        for(WS_Order o : params.added) {
            updatedIDs.add(o.id);

            // An id counts as new only the first time the order monitor sees it, and registering
            // it keeps a repeated add from sounding again. Context 0 and context 1 each set their
            // own flag, so at most one sound of each kind plays after the loop.
            if(!ServiceLocator.getOrderMonitor().contains(o.id) && context == 0) {
                madeUserAwareNewOrder = true;
                ServiceLocator.getOrderMonitor().register(o.id);
            }

            if(!ServiceLocator.getOrderMonitor().contains(o.id) && context == 1) {
                madeUserAwareNewPreorder = true;
                ServiceLocator.getOrderMonitor().register(o.id);
            }

            listChanged = true;
            ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.updateFromOrder(o, context, true);

            if(ao != null)
            {
                // For assigned orders, the sound, the tariff request and the geometry request
                // happen only when the monitor has no record of the order or the new status
                // outranks the recorded one. Repeating the same status does nothing here.
                if(context == 2) {

                    StatusPriority activeClient = ServiceLocator.getOrderMonitor().get(ao.id);

                    if (activeClient == null || StatusPriority.comparePriority(ao.status, activeClient.count) == 1) {

                        if(activeClient == null || activeClient.count == 7 || activeClient.count == 1) {
                            ServiceLocator.getSoundPlayer().playSound(4, false);
                        }

                        OrderMonitor.getOrCreate(ao.id);

                        // Status 7 never becomes the order to show; it sets hasArrivedStatus
                        // instead. Example: if a single assigned order arrives at status 7,
                        // wishShowOrderId stays -1 and BusWishShowOrderList(3) is posted.
                        if (ao.status != 7 && StatusPriority.comparePriority(ao.status, wishShowStatus) == 1) {
                            wishShowStatus = ao.status;
                            wishShowOrderId = ao.id;
                        }

                        if(ao.status == 7)
                            hasArrivedStatus = true;

                        ao.tariffRequest = WSOrderTariffForTaximeter.request(ao.id);

                        ServiceLocator.getDriverStore().preferences.requestGeometry(o.parameters.tariff.id);
                    }
                }
                else if(context == 0)
                {
                    // In the offered list, the notification appears only when screenState is 2.
                    if(App.screenState == 2)
                        OrderNotifier.showOfferNotification(ao);

                    if(ServiceLocator.getDriverStore().settings.loadSettings().radarEnabled)
                        radarShowOrderId = o.id;
                }

                // Every stored added order ends with its current status recorded in the monitor,
                // and the next message compares against that record.
                StatusPriority statusPriority = OrderMonitor.getOrCreate(ao.id);

                statusPriority.count = ao.status;
            }
        }

        // Each sound plays once per message, after the loop, however many new orders arrived.
        if(madeUserAwareNewOrder)
            ServiceLocator.getSoundPlayer().playSound(0, false);

        if(madeUserAwareNewPreorder)
            ServiceLocator.getSoundPlayer().playSound(6, false);

        for(WS_Order o : params.updated) {

            // As with added, the assigned-list handling below is skipped when the store returned
            // null.
            ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.updateFromOrder(o, context, false);

            updatedIDs.add(o.id);

            // Updated assigned orders only change which order is chosen to show; unlike added
            // ones, they play no sound, send no tariff or geometry request, and status 7 is not
            // excluded.
            if(context == 2 && ao != null) {

                // If no record exists and the status is not raised, activeClient stays null and
                // the count assignment below throws; the null branch always assigns it, so this
                // only matters if that condition changes.
                StatusPriority activeClient = ServiceLocator.getOrderMonitor().get(ao.id);

                if(activeClient == null || StatusPriority.comparePriority(ao.status, activeClient.count) == 1) {

                    activeClient = OrderMonitor.getOrCreate(ao.id);

                    if (StatusPriority.comparePriority(ao.status, wishShowStatus) == 1) {
                        wishShowStatus = ao.status;
                        wishShowOrderId = ao.id;
                    }
                }

                activeClient.count = ao.status;
            }
        }

        for(Long removedOrderId : params.removed) {
            listChanged = true;

            // The lookup searches only this context, so an id held in another context is left
            // alone.
            ActiveOrder ao = ServiceLocator.getDriverStore().orderManager.findByIdInGroup(removedOrderId, context);
            if(ao != null) {
                // Both taximeters keyed by this order, under the plain key and the cont key, are
                // stopped before the order is removed.
                BaseRide tamimeter = TaximeterRegistry.getInstance().getTaximeter(ao.getOrderKeyPlain());
                if(tamimeter != null)
                    tamimeter.stopRide();
                tamimeter = TaximeterRegistry.getInstance().getTaximeter(ao.getOrderKeyCont());
                if(tamimeter != null)
                    tamimeter.stopRide();

                // reserved is read before removeOrder and is then passed as the second argument of
                // BusOrderRemoved.
                boolean showRating = ao.reserved;
                ServiceLocator.getDriverStore().orderManager.removeOrder(removedOrderId, context);
                App.bus.post(new BusOrderRemoved(removedOrderId, showRating, context));
                OrderNotifier.cancelOrderNotification(removedOrderId);
            }
        }

        // on initialization, drop local orders that are absent from the received list
        if(fullListChanged) {
            // Example: local orders 5 and 8, and a received list that adds only 5; order 8 is
            // removed, announced with its reserved flag, and its notification is cancelled.
            for (ActiveOrder ao : ServiceLocator.getDriverStore().orderManager.copyListByGroup(context)) {
                boolean inChanges = false;

                for (WS_Order o : params.added)
                    if (o.id == ao.id) {
                        inChanges = true;
                        break;
                    }

                if (!inChanges) {
                    for (WS_Order o : params.updated)
                        if (o.id == ao.id) {
                            inChanges = true;
                            break;
                        }
                }

                if (!inChanges) {
                    listChanged = true;
                    ServiceLocator.getDriverStore().orderManager.removeOrder(ao.id, context);
                    App.bus.post(new BusOrderRemoved(ao.id, ao.reserved, context));
                    OrderNotifier.cancelOrderNotification(ao.id);
                }
            }
        }

        // Only one screen action runs, in this order of preference: an assigned order to show,
        // then a radar order, then the order list when an arrived status was seen.
        if(wishShowOrderId > 0)
        {
            App.bus.post(new BusWishShowOrder(wishShowOrderId, 3));
        }
        else if(radarShowOrderId > 0)
        {
            Intent activityIntent = new Intent(App.context, ActivityWork.class);
            activityIntent.setAction("SHOW_RADAR_ORDER");
            activityIntent.putExtra("orderId", radarShowOrderId);
            activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.context.startActivity(activityIntent);
        }
        else if(hasArrivedStatus)
        {
            App.bus.post(new BusWishShowOrderList(3));
        }

        // listChanged is set by any added or removed id and by any drop during initialization;
        // updates alone post only BusUpdateOrders.
        if(listChanged)
            App.bus.post(new BusOrdersListChanged());

        if(updatedIDs.size() > 0){
            App.bus.post(new BusUpdateOrders(updatedIDs));
        }
    }
}
