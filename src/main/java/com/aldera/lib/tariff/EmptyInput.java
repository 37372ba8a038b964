/*
 * A single shared track input that reports itself empty.
 */
package com.aldera.lib.tariff;

/**
 * Singleton for no input
 */
public class EmptyInput extends AbstractTrackInput {

    private static final EmptyInput instance = new EmptyInput();

    private EmptyInput() {
        super("empty");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public static TrackInput getInstance() {
        return instance;
    }

    /**
     * Deserialization hands back the shared instance, so identity comparisons against it still
     * hold after a round trip.
     */
    protected Object readResolve() {
        return getInstance();
    }
}
