/*
 * Mutable pair of int coordinates, x and y, set by the constructor.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

public class WindowPosition {

    public int x;
    public int y;

    public WindowPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
