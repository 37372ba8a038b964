/*
 * A meter state exposed through accessors only: track and inclusion, geolocation, transfer, idle
 * and submission costs, options and addresses, corrections, discount, bonus, explanation lines,
 * total, and two flags. The Taximeter operations take one state and return another, so a state is
 * read here and replaced rather than changed in place.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.taximeter.TaximeterTracker;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Set;

public interface TaximeterFsmState extends Serializable {

    TaximeterTracker getTracker();

    TaximeterInclusion getInclusion();

    long getInitialGeolocationId();

    BigDecimal getTransferThrough();

    BigDecimal getTransferFinal();

    Option<Tuple<BigDecimal, BigDecimal>> getIdleBeforeSeat();

    int getAdditionalAddresses();

    Set<Long> getOptions();

    BigDecimal getSubmissionBaseCost();

    BigDecimal getSubmissionPathCost();

    BigDecimal getDriverCorrection();

    BigDecimal getDispatcherCorrection();

    /**
     * A Value, so the discount is either fixed or a percent of a cost.
     */
    Option<Value> getDiscount();

    Option<BigDecimal> getBonus();

    List<ExplanationItem> getExplanations();

    BigDecimal getTotalAmount();

    boolean isFinal();

    boolean seekIdle();

}
