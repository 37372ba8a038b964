/*
 * Abstract, index-based source of OrderStatusItem entries, with a count, a getter and a
 * stage-index updater.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

public abstract class OrderStatusList {

    abstract public int getCount();

    abstract public OrderStatusItem getStatus(int index);

    abstract public void updateStatus(int index, int stageIndex);
}
