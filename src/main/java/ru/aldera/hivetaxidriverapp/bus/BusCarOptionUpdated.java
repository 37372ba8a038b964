/*
 * Carries one isError flag in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusCarOptionUpdated {
    public boolean isError;

    public BusCarOptionUpdated(boolean isError) {
        this.isError = isError;
    }
}
