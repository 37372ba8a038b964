package com.aldera.lib.tariff;

import com.aldera.lib.tariff.taximeter.TaximeterTracker;

import java.math.BigDecimal;

public interface TaximeterFsmStateBuilder {

    /**
     * Sets up initial track data
     * @param track initial track
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpInitialTrack(TaximeterTracker track);

    /**
     * Sets up first point of geolocation data
     * @param geolocationId to set up initial geolocation
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpInitialGeolocation(long geolocationId);

    /**
     * Sets up driver correction amount
     * @param amount driver correction amount
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpDriverCorrection(BigDecimal amount);

    /**
     * Sets up dispatcher correction amount
     * @param amount dispatcher correction amount
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpDispatcherCorrection(BigDecimal amount);

    /**
     * Sets up discount fixed amount
     * @param amount fixed discount amount
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpDiscountFixed(BigDecimal amount);

    /**
     * Sets up discount percent amount
     * @param percent discount percent amount
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpDiscountPercent(BigDecimal percent);

    /**
     * Sets up bonus amount
     * @param amount bonus amount
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpBonus(BigDecimal amount);

    /**
     * Sets up transfer through cost
     * @param through transfer through cost
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpTransferThroughCost(BigDecimal through);

    /**
     * Sets up transfer final cost
     * @param transfer transfer cost
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpTransferFinalCost(BigDecimal transfer);

    /**
     * Sets up idle before seat value
     * @param idleDuration idle before seat duration in minutes
     * @param idleCost idle before seat amount
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpIdleBeforeSeat(BigDecimal idleDuration, BigDecimal idleCost);

    /**
     * Sets up submission base cost
     * @param base submission base cost
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpSubmissionBaseCost(BigDecimal base);

    /**
     * Sets up submission path cost
     * @param path submission path cost
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpSubmissionPathCost(BigDecimal path);

    /**
     * Sets up additional address count
     * @param additional address count
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpAdditionalAddressCount(int additional);

    /**
     * Sets up tariff option
     * @param itemId option id
     * @return same instance
     */
    TaximeterFsmStateBuilder setUpOption(long itemId);

    /**
     * Builds instance of the state.
     * @return instance of the state
     */
    TaximeterFsmState build();

}
