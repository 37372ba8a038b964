package ru.aldera.hivetaxidriverapp.order;

import java.util.Comparator;

/**
 * Sorts by order time, earliest first. Equal times return 0, and a null time throws during
 * sorting.
 */
class OrderTimeComparator implements Comparator<ActiveOrder>{

    final OrderManager owner;
    @Override
    public int compare(ActiveOrder o1, ActiveOrder o2) {
        return compareByTime(o1, o2);
    }

    public int compareByTime(ActiveOrder order1, ActiveOrder order2)
    {
        return Long.compare(order1.time.getMillis(), order2.time.getMillis());
    }

    OrderTimeComparator(OrderManager activeorders)
    {
        owner = activeorders;
    }
}
