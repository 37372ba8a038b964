/*
 * Base for track inputs that stores a fixed type label per subclass and returns it unchanged from
 * toString.
 */
package com.aldera.lib.tariff;

public abstract class AbstractTrackInput implements TrackInput {

    private final String type;

    protected AbstractTrackInput(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
