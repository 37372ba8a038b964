/*
 * Single shared marker that ends the input stream. Every EndOfTrackInput compares equal, none is
 * empty, and deserialization maps back to the one instance.
 */
package com.aldera.lib.tariff;

/**
 * Singleton marking the end of the track
 */
public final class EndOfTrackInput extends AbstractTrackInput {

    private static final EndOfTrackInput instance = new EndOfTrackInput();

    private EndOfTrackInput() {
        super("endOfTrack");
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public static TrackInput getInstance() {
        return instance;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof EndOfTrackInput);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which treats any EndOfTrackInput as equal
        // to this one.
        return 1;
    }

    /**
     * TrackInput is Serializable, so without this a deserialized marker would be a second object;
     * returning the shared instance keeps a single one.
     */
    protected Object readResolve() {
        return getInstance();
    }
}
