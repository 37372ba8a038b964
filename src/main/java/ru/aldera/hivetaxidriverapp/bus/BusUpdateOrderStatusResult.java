/*
 * Has no fields, so an instance carries only its type.
 */
package ru.aldera.hivetaxidriverapp.bus;

public class BusUpdateOrderStatusResult {
    public BusUpdateOrderStatusResult(Object object) {
    }
}
