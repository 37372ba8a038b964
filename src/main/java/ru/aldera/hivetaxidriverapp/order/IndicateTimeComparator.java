package ru.aldera.hivetaxidriverapp.order;

import java.util.Comparator;

/**
 * Sorts by indicate time, earliest first. Equal times return 0, and a null indicateTime
 * throws during sorting.
 */
class IndicateTimeComparator implements Comparator<ActiveOrder> {
    final OrderManager owner;
    @Override
    public int compare(ActiveOrder o1, ActiveOrder o2) {
        return compareByIndicateTime(o1, o2);
    }

    public int compareByIndicateTime(ActiveOrder order1, ActiveOrder order2)
    {
        return Long.compare(order1.indicateTime.getMillis(), order2.indicateTime.getMillis());
    }

    IndicateTimeComparator(OrderManager activeorders)
    {
        owner = activeorders;
    }
}
