package com.aldera.lib.tariff;

import com.aldera.lib.tariff.taximeter.TaximeterTracker;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Tariff meter
 */
@SuppressWarnings("unused")
public interface Taximeter extends Serializable {

    /**
     * Generates new meter builder instance
     * @return new builder instance
     */
    TaximeterFsmStateBuilder newInitialStateBuilder();

    /**
     * Adds driver correction
     * @param state current meter state
     * @param amount correction amount
     * @return new state with driver correction
     */
    TaximeterFsmState updateDriverCorrection(TaximeterFsmState state, BigDecimal amount);

    /**
     * Removes driver correction.
     * @param state current meter state
     * @return new state without driver correction
     */
    TaximeterFsmState removeDriverCorrection(TaximeterFsmState state);

    /**
     * Adds tariff option
     * @param state current meter state
     * @param optionId option id
     * @return new state with all previous options and this option
     */
    TaximeterFsmState addOption(TaximeterFsmState state, long optionId);

    /**
     * Removes tariff option.
     * @param state current meter state
     * @param optionId option id
     * @return new state with all previous options except this option
     */
    TaximeterFsmState removeOption(TaximeterFsmState state, long optionId);

    /**
     * Adds additional address
     * @param state current meter state
     * @return new state with all previous additional addresses and new
     */
    TaximeterFsmState addAdditionalAddress(TaximeterFsmState state);

    /**
     * Removes additional address.
     * @param state current meter state
     * @return new state with all previous additional addresses except new
     */
    TaximeterFsmState removeAdditionalAddress(TaximeterFsmState state);

    /**
     * Apply new track data to the {@code state}, returning new state of taximeter
     * @param state current meter taximeter state
     * @param trackData data to update meter
     * @return meter state with updated tracker
     */
    TaximeterFsmState updateTrack(TaximeterFsmState state, TaximeterTracker trackData);

    /**
     * Track idle time. It applies {@link TrackIdleInput} to the finite state machine
     * @param state to which apply input
     * @param idle idle duration
     * @return new taximeter state
     */
    TaximeterFsmState trackIdle(TaximeterFsmState state, long idle);

    /**
     * Track distance and time.
     * In opposite to {@link #trackDistanceAndTime(TaximeterFsmState, long, long, long, long, long)} this method
     * takes no geoID
     * @param state to which apply input
     * @param distance traveled
     * @param accountedDistance traveled before accounting
     * @param time traveled
     * @param accountedTime traveled before accounting
     * @return new taximeter state
     */
    TaximeterFsmState trackDistanceAndTime(TaximeterFsmState state, long distance, long accountedDistance, long time, long accountedTime);

    /**
     * Apply distance and time input to the {@code state}, returning new state of meter
     * In opposite to {@link #trackDistanceAndTime(TaximeterFsmState, long, long, long, long)} this method uses
     * geoID to determine if current point should be accounted.
     * @param state to which apply input
     * @param initialGeolocation initial point geoID
     * @param distance current distance
     * @param accountedDistance distance to account without dispatcher path correction
     * @param time current time
     * @param accountedTime time to account without dispatcher path correction
     * @return new taximeter state
     */
    TaximeterFsmState trackDistanceAndTime(TaximeterFsmState state, long initialGeolocation, long distance, long accountedDistance, long time, long accountedTime);

}
