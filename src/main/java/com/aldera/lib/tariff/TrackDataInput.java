/*
 * Track inputs carrying a geolocation id plus total and accounted distance and duration,
 * combinable through add.
 */
package com.aldera.lib.tariff;

/**
 * Aggregated geolocation, distance and time data
 */
public interface TrackDataInput extends Decomposable<TrackDataInput>, TrackInput {

    TrackDataInput add(TrackDataInput track);

    long getGeolocationId();

    long getDistanceTotal();

    long getDistanceAccounted();

    long getDurationTotal();

    long getDurationAccounted();

}
