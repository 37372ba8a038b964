package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.network.models.WS_Address;
import ru.aldera.hivetaxidriverapp.network.models.WS_AddressPoint.GjPoint;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusItem;
import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusList;

/**
 * Источник данных для адаптера списка адресов в поездке и окончании
 */
public class RideAddressSource extends OrderStatusList {
    /**
     * Builds the list from the order's route points, skipping null or empty names; ids are the
     * list size at the time each item is added.
     */
    public RideAddressSource(ActiveOrder order, WS_Address address, String nextStateName) {
        this.order = order;
        this.addresses = new ArrayList<>();
        String returnAlias = (address == null) ? null : address.point.alias;
        Log.d("ps_rem","alias=" + returnAlias);
        for (RouteAddress routePoint : order.getRoutePoints()) {
            String addr = routePoint.getDisplayName();
            Log.d("ps_rem","addr=" + addr);
            if ((addr != null) && (!addr.isEmpty())) {
                addresses.add(new OrderStatusItem(addresses.size(), addr));
            }
        }
        // переданный адрес добавляется в конец списка и маршрута, кроме случая "back"
        if (returnAlias != null) {
            if (!"back".equals(nextStateName)) {
                addresses.add(new OrderStatusItem(1000L, returnAlias));
                GjPoint point = new GjPoint(address.point.point.coordinates[0], address.point.point.coordinates[1]);
                RouteAddress addr=new RouteAddress(returnAlias, 1, point);
                order.getRoutePoints().add(addr);
            }
        }
    }
    public List<OrderStatusItem> addresses;
    private ActiveOrder order;
    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public OrderStatusItem getStatus(int index) {
        return addresses.get(index);
    }

    /**
     * Route index of a list row: rows skip route points with empty names, so only named points are
     * counted; past the last named point it is the end of the route.
     */
    int routeIndex(int listIndex) {
        List<RouteAddress> points = order.getRoutePoints();
        int row = -1;
        for (int i = 0; i < points.size(); i++) {
            String addr = points.get(i).getDisplayName();
            if ((addr != null) && (!addr.isEmpty()) && (++row == listIndex)) return i;
        }
        return points.size();
    }

    /**
     * Moves an item in both the list and the route, the route by the points that the rows show.
     */
    @Override
    public void updateStatus(int fromIndex, int toIndex) {
        if (fromIndex == toIndex) return;
        // на первую позицию ничего не переносится
        if (toIndex == 0) {
            toIndex = 1;
        }
        Log.d("ps_rem","moveItem=");

        OrderStatusItem item = addresses.remove(fromIndex);
        addresses.add(toIndex, item);
        RouteAddress temp = order.getRoutePoints().remove(routeIndex(fromIndex));
        order.getRoutePoints().add(routeIndex(toIndex), temp);
    }
}
