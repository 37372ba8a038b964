/*
 * Holds one status entry: a time in milliseconds, a text label, and a stage index that the
 * constructor leaves at 0.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

public class OrderStatusItem {

    public long millis;
    public String label;
    public int stageIndex;

    public OrderStatusItem(long millis, String label) {
        this.millis = millis;
        this.label = label;
    }
}
