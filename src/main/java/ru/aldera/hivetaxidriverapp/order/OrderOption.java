/*
 * A plain holder for one named price line. The two-argument constructor fixes type at 0, so the
 * negative kinds need the three-argument one.
 */
package ru.aldera.hivetaxidriverapp.order;

/**
 * One priced line of an order: type -1 route, -2 waiting, -3 correction, 0 other.
 */
public class OrderOption {
    public int type;
    public String name;
    public float value;

    public OrderOption(String name, float value) {
        this(0, name, value);
    }

    public OrderOption(int type, String name, float value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }
}
