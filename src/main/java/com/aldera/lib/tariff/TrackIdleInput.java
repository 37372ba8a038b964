/*
 * Idle inputs carry a total duration and combine through add.
 */
package com.aldera.lib.tariff;

/**
 * Idle time marker
 */
public interface TrackIdleInput extends Decomposable<TrackIdleInput>, TrackInput {

    TrackIdleInput add(TrackIdleInput parent);

    long getDurationTotal();

}
