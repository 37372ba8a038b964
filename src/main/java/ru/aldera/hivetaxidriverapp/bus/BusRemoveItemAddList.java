/*
 * Carries one final int position, which cannot change after construction.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusRemoveItemAddList {
    public final int position;

    public BusRemoveItemAddList(int position) {
        this.position = position;
    }
}
