/*
 * A single shared, non-empty track input used as a marker; equality holds for any instance of the
 * class, and deserialization resolves to the shared instance.
 */
package com.aldera.lib.tariff;

public final class EndOfInclusionTrackInput extends AbstractTrackInput {

    /**
     * Fixed at 1 and used as the hash code; it is transient, but readResolve replaces any
     * deserialized copy with the instance built here.
     */
    private final transient int marker;

    private static final EndOfInclusionTrackInput instance = new EndOfInclusionTrackInput();

    private EndOfInclusionTrackInput() {
        super("endOfInclusion");
        this.marker = 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public static TrackInput getInstance() {
        return instance;
    }

    @Override
    public String toString() {
        return "EndOfInclusionTrackInput{}";
    }

    @Override
    public boolean equals(Object o) {
        // Equal to any instance of this class, which keeps equality consistent with the constant
        // hash code.
        return this == o || (o instanceof EndOfInclusionTrackInput);
    }

    @Override
    public int hashCode() {
        return marker;
    }

    protected Object readResolve() {
        return getInstance();
    }
}
