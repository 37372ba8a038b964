/*
 * Builds the address list from an active order's route points plus an optional new point, and
 * reorders it when rows are dragged.
 */
package ru.aldera.hivetaxidriverapp.ui.order.addaddress;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusItem;
import ru.aldera.hivetaxidriverapp.ui.order.OrderStatusList;

/**
 * Active list of addresses
 */
public class AddressListModel extends OrderStatusList
{

    public List<OrderStatusItem> addresses = new ArrayList<>();


    public AddressListModel(ActiveOrder order, String newAddressText)
    {
        for (RouteAddress address : order.getRoutePoints())
        {
            String text = address.getDisplayName();
            if (text != null && !text.isEmpty())
            {
                // Points with a null or empty display name are skipped, and the id is the list
                // size at that moment, so ids run 0, 1, 2 without gaps. Three points with an empty
                // middle one give ids 0 and 1.
                OrderStatusItem item = new OrderStatusItem(addresses.size(), text);
                addresses.add(item);
            }
        }
        // the new address gets the fixed id 1000
        if (newAddressText != null)
            addresses.add(new OrderStatusItem(1000, newAddressText));
    }

    @Override
    public int getCount()
    {
        return addresses.size();
    }

    @Override
    public OrderStatusItem getStatus(int position)
    {
        return addresses.get(position);
    }

    @Override
    public void updateStatus(int oldPosition, int newPosition)
    {
        if (oldPosition != newPosition)
        {
            // The move is a remove and then an insert: moving [A, B, C] from 0 to 2 first gives
            // [B, C] and then [B, C, A].
            OrderStatusItem item = addresses.remove(oldPosition);
            addresses.add(newPosition, item);
        }
    }
}
