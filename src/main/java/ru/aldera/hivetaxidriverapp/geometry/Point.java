/*
 * Immutable pair of float coordinates whose toString prints them as (x,y).
 */
package ru.aldera.hivetaxidriverapp.geometry;

public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        // %s formats each float through Float.toString, so the decimal point does not depend on
        // the locale.
        return String.format("(%s,%s)", x, y);
    }
}
