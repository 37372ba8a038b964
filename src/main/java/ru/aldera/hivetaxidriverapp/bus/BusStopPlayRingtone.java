/*
 * Carries one final int key, which cannot change after construction.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusStopPlayRingtone {
    public final int key;

    public BusStopPlayRingtone(int key) {
        this.key = key;
    }
}
