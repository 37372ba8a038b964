/*
 * Carries one message string in a public field that the constructor sets.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusOnLogOut {
    public String message;
    public BusOnLogOut(String message) {
        this.message = message;
    }
}
