/*
 * Wraps a String-keyed ArrayMap of WindowPosition; getPositions returns the very map passed in, so
 * edits made through it are seen by every holder of this object.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.support.v4.util.ArrayMap;

/**
 * Saved positions of the floating windows, by the screen that opened them.
 */
public class WindowPositions {

    private ArrayMap<String, WindowPosition> positions;

    public WindowPositions(ArrayMap<String, WindowPosition> positions) {
        this.positions = positions;
    }

    public ArrayMap<String, WindowPosition> getPositions() {
        return positions;
    }
}
