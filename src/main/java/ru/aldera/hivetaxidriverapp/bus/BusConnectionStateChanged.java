/*
 * Carries one int connection state code in a public field.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusConnectionStateChanged {
    public int connectionState;

    public BusConnectionStateChanged(int connectionState) {
        this.connectionState = connectionState;
    }
}
