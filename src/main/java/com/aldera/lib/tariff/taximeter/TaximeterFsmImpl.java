/*
 * Advances a taximeter by one track input and recomputes the whole fare from the tracker's history
 * on each step. apply() first lets the current inclusion, the included allowance, decide which
 * inputs reach the tracker. It then prices the fare in this order: submission charges,
 * per-geolocation distance and time tiers after the allowance ends, idle time, options, discount,
 * bonus and a rounding entry. The resulting items, the new tracker, the updated inclusion and the
 * rounded total go into a fresh state, and the remaining fields are carried over. The cost
 * functions come from TaximeterBuilder, which wraps unit conversion and rounding around them.
 */
package com.aldera.lib.tariff.taximeter;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.Defaults$Collectors;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TaximeterFsm;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.Value;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.builtin.ExplanationOfOptionItem;
import com.aldera.lib.tariff.builtin.ExplanationOfSimpleItem;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Iterators;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TaximeterFsmImpl implements TaximeterFsm, Serializable {
    /**
     * Applied once, to the sum of all items, in apply().
     */
    private final Function<BigDecimal, BigDecimal> roundCost;

    /**
     * Takes the summed idle milliseconds and returns a (value, unit cost) pair for the idle item.
     */
    private final Function<Long, Tuple<BigDecimal, BigDecimal>> idleCost;

    /**
     * Maps geolocationId to distance accounting function.
     * 
     * In given function, the first argument is distance passed and the second argument is distance pending.
     */
    private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable;

    /**
     * Maps geolocationId to time accounting function.
     * 
     * In given function, the first argument is time passed and the second argument is time pending.
     */
    private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeTable;

    /**
     * Option definitions by id. Option ids selected in a state but missing here are skipped when
     * pricing.
     */
    private final Map<Long, TaximeterOption> optionTable;

    /**
     * Takes the number of additional addresses and returns a (value, unit cost) pair.
     */
    private final Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> additionalAddressCost;

    /**
     * Stores the given maps and functions as they are, without copying.
     */
    TaximeterFsmImpl(
            Function<BigDecimal, BigDecimal> roundFunction,
            Function<Long, Tuple<BigDecimal, BigDecimal>> idleFunction,
            Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distanceFunctionMap, //@formatter:off
            Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> timeFunctionMap, //@formatter:on
            Map<Long, TaximeterOption> optionTable,
            Function<BigDecimal, Tuple<BigDecimal, BigDecimal>> additionalAddressCost
    ) {
        this.additionalAddressCost = additionalAddressCost;
        this.roundCost = roundFunction;
        this.idleCost = idleFunction;
        this.distTable = distanceFunctionMap;
        this.timeTable = timeFunctionMap;
        this.optionTable = optionTable;
    }

    @Override
    public TaximeterFsmState apply(TaximeterFsmState thisState, TrackInput arg) {
        TaximeterInclusion inclusionObject = thisState.getInclusion();

        final List<TrackInput> trackInputs;

        // With no allowance left, inputs go straight to the tracker. If the tracker is still
        // empty, an EndOfInclusionTrackInput is fed first, so the pricing loop treats every later
        // input as chargeable.
        if (inclusionObject.isEmpty()) {
            TaximeterTracker trackerFinal = thisState.getTracker();

            if (trackerFinal.isEmpty()) {
                trackInputs = Arrays.<TrackInput> asList(EndOfInclusionTrackInput.getInstance(), arg);
            } else {
                trackInputs = Collections.singletonList(arg);
            }
        } else {
            // Otherwise the inclusion consumes the input. It returns its successor together with
            // the list of inputs to record, which need not be arg itself.
            Tuple<TaximeterInclusion, List<TrackInput>> r = inclusionObject.apply(arg);

            inclusionObject = r.one;
            trackInputs = r.two;
        }

        // Pricing below reads this new tracker, so the travel items are recomputed over the full
        // history on every call.
        TaximeterTracker tracker = thisState.getTracker();
        for (TrackInput input : trackInputs) {
            tracker = tracker.apply(input);
        }

        List<ExplanationItem> r = new ArrayList<ExplanationItem>();

        r.addAll(accountSubmission(thisState));
        r.addAll(computeTravelExplanations(tracker, thisState.seekIdle()));

        // Base cost before options: the submission and travel items summed with the
        // explanationValue collector.
        BigDecimal cost0 = Iterators.fold(r.iterator(), BigDecimal.ZERO, Defaults$Collectors.explanationValue);

        List<ExplanationItem> options = new ArrayList<ExplanationItem>();

        BigDecimal optionValueTotal = BigDecimal.ZERO;
        // Every option is priced against cost0 rather than a running total, so the order of the
        // options changes no option's value.
        for (Long id : thisState.getOptions()) {
            TaximeterOption d = optionTable.get(id);

            if (d == null) {
                continue;
            }

            BigDecimal optionValue = d.getValue().apply(cost0);

            optionValueTotal = optionValueTotal.add(optionValue, Defaults.mathContext);

            options.add(new ExplanationOfOptionItem(optionValue, BigDecimal.ONE, id, d.getName()));
        }

        List<ExplanationItem> discounts = new ArrayList<ExplanationItem>();

        Option<Value> o = thisState.getDiscount();

        if (o.isDefined()) {
            // The discount is computed on base cost plus options and stored as a negative item.
            // For example, with cost0 100 and options 20, the discount Value is applied to 120.
            // The bonus is not part of that base.
            BigDecimal x = cost0.add(optionValueTotal, Defaults.mathContext);

            BigDecimal d1 = o.get().apply(x).negate();

            discounts.add(new ExplanationOfSimpleItem(d1, BigDecimal.ONE, ItemType.DISCOUNT));
        }

        Option<BigDecimal> o1 = thisState.getBonus();

        if (o1.isDefined()) {
            // The bonus is a fixed amount, subtracted as given whether or not a discount exists.
            BigDecimal d2 = o1.get().negate();

            discounts.add(new ExplanationOfSimpleItem(d2, BigDecimal.ONE, ItemType.BONUS));
        }

        List<ExplanationItem> rx = new ArrayList<ExplanationItem>();

        rx.addAll(r);
        rx.addAll(options);
        rx.addAll(discounts);

        // Total over the base items, options, discount and bonus, before rounding.
        BigDecimal costT = Iterators.fold(rx.iterator(), BigDecimal.ZERO, Defaults$Collectors.explanationValue);

        BigDecimal costF = roundCost.apply(costT);

        // Records how far rounding moved the total; for example, 123.47 rounded to 123.50 adds a
        // 0.03 item. addSimple drops the item when rounding changed nothing.
        addSimple(rx, costF.subtract(costT, Defaults.mathContext), BigDecimal.ONE, ItemType.ROUNDING_AMOUNT);

        // Only the items, tracker, inclusion and total change here; the other fields are copied
        // from thisState.
        return new TaximeterFsmStateImpl(
                rx,
                tracker,
                inclusionObject,
                costF,
                thisState.getSubmissionBaseCost(),
                thisState.getSubmissionPathCost(),
                thisState.getTransferFinal(),
                thisState.getTransferThrough(),
                thisState.getDispatcherCorrection(),
                thisState.getDriverCorrection(),
                thisState.getBonus(),
                thisState.getDiscount(),
                thisState.getIdleBeforeSeat(),
                thisState.getOptions(),
                thisState.getInitialGeolocationId(),
                thisState.getAdditionalAddresses(),
                thisState.isFinal(),
                thisState.seekIdle());
    }

    /**
     * Walks the compacted history in order. Data inputs are charged only after the
     * EndOfInclusionTrackInput marker. Idle inputs count after that marker, or from the start when
     * allIdle is set, and are summed into one idle item that is appended even when its value is
     * zero.
     */
    private List<ExplanationItem> computeTravelExplanations(TaximeterTracker tracker, boolean allIdle) {
        List<ExplanationItem> r = new ArrayList<ExplanationItem>(8);

        Map<Long, Tuple<Long, Long>> m = new HashMap<Long, Tuple<Long, Long>>();

        long idleValueTotal = 0L;

        boolean inclusionEnded = false;
        for (TrackInput input : tracker.compacted()) {
            TrackInput xInput = input;

            if (xInput instanceof EndOfInclusionTrackInput) {
                inclusionEnded = true;
            } else if (xInput instanceof TrackIdleInput && (inclusionEnded || allIdle)) {
                TrackIdleInput xInput2 = (TrackIdleInput) xInput;

                idleValueTotal += xInput2.getDurationTotal();
            } else if (xInput instanceof TrackDataInput && inclusionEnded) {
                TrackDataInput input2 = (TrackDataInput) xInput;

                Long geolocationId = input2.getGeolocationId();

                //@formatter:off
                Tuple<Long, Long> prevTotal = m.get(geolocationId);

                // The running totals hold what this geolocation had already passed before this
                // input, so the tier functions can place the new amount. Each data input yields
                // both a distance and a time item, even at zero cost.
                r.add(accountDistance(
                        geolocationId,
                        prevTotal,
                        input2.getDistanceAccounted()
                ));
                
                r.add(accountTime(
                        geolocationId,
                        prevTotal,
                        input2.getDurationAccounted()
                ));
                //@formatter:on

                Tuple<Long, Long> newTotal;

                // Totals grow by the input's full duration and distance, not by its accounted
                // part. For example, after inputs of 1000 and 500 meters in geolocation 7, the
                // next input there is priced with 1500 meters already passed.
                if (prevTotal == null) {
                    newTotal = Tuple.create(input2.getDurationTotal(), input2.getDistanceTotal());
                } else {
                    newTotal = Tuple.create(
                            prevTotal.one + input2.getDurationTotal(),
                            prevTotal.two + input2.getDistanceTotal());
                }

                m.put(geolocationId, newTotal);
            }
        }

        r.add(accountIdle(idleValueTotal));

        return r;
    }

    /**
     * Lists the fixed charges of the submission with unit cost 1. The idle-before-seat and
     * additional-address charges carry their own unit cost instead. Zero amounts are left out.
     */
    private List<ExplanationItem> accountSubmission(TaximeterFsmState thisState) {
        ArrayList<ExplanationItem> r = new ArrayList<ExplanationItem>();

        addSimple(r, thisState.getSubmissionBaseCost(), BigDecimal.ONE, ItemType.BASECOST_STATIC);
        addSimple(r, thisState.getSubmissionPathCost(), BigDecimal.ONE, ItemType.BASECOST_DYNAMIC);

        addSimple(r, thisState.getDispatcherCorrection(), BigDecimal.ONE, ItemType.CORRECTION_BY_DISPATCHER);
        addSimple(r, thisState.getDriverCorrection(), BigDecimal.ONE, ItemType.CORRECTION_BY_DRIVER);

        addSimple(r, thisState.getTransferFinal(), BigDecimal.ONE, ItemType.TRANSFER_FINAL);
        addSimple(r, thisState.getTransferThrough(), BigDecimal.ONE, ItemType.TRANSFER_THROUGH);

        addSimple(r, thisState.getIdleBeforeSeat(), ItemType.IDLE_BEFORE_SEAT_COST);

        // The number of additional addresses becomes a BigDecimal and is priced by the function
        // supplied by the builder.
        Tuple<BigDecimal, BigDecimal> v = additionalAddressCost
                .apply(new BigDecimal(thisState.getAdditionalAddresses()));

        addSimple(r, v.one, v.two, ItemType.ADD_ADDRESS_COST);

        return r;
    }

    private static void addSimple(List<ExplanationItem> r, BigDecimal value, BigDecimal unitCost, ItemType itemType) {
        // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would not count
        // as zero under equals.
        if (value.compareTo(BigDecimal.ZERO) != 0) {
            r.add(new ExplanationOfSimpleItem(value, unitCost, itemType));
        }
    }

    private static void addSimple(List<ExplanationItem> r, Option<Tuple<BigDecimal, BigDecimal>> o, ItemType itemType) {
        // An undefined Option adds nothing; a defined one still goes through the zero check.
        if (o.isDefined()) {
            Tuple<BigDecimal, BigDecimal> value = o.get();

            addSimple(r, value.one, value.two, itemType);
        }
    }
    

    //@formatter:off
    private ExplanationItem accountDistance(
            Long geolocationId,
            Tuple<Long, Long> prevTotal,
            Long metersAccounted
    ) {
    //@formatter:on

        BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> accountingFunction = distTable.get(geolocationId);

        Tuple<BigDecimal, BigDecimal> cost;
        // A geolocation without a distance table still yields an item, with zero value and zero
        // unit cost.
        if (accountingFunction == null) {
            cost = Tuple.create(BigDecimal.ZERO, BigDecimal.ZERO);
        } else {
            // The distance already passed is the totals' second element, or 0 on the first input
            // in this geolocation.
            cost = accountingFunction.apply(prevTotal == null ? 0L : prevTotal.two, metersAccounted);
        }

        return new ExplanationOfGeoFencedItem(
                geolocationId,
                cost.one,
                cost.two,
                ItemType.TRAVEL_DISTANCE_UNIT_COST);
    }

    private ExplanationItem accountTime(
            Long geolocationId,
            Tuple<Long, Long> prevTotal,
            Long timeAccounted) {

        BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> accountingFunction = timeTable.get(geolocationId);

        Tuple<BigDecimal, BigDecimal> cost;
        if (accountingFunction == null) {
            cost = Tuple.create(BigDecimal.ZERO, BigDecimal.ZERO);
        } else {
            // The time already passed is the totals' first element, or 0 on the first input in
            // this geolocation.
            cost = accountingFunction.apply(prevTotal == null ? 0L : prevTotal.one, timeAccounted);
        }

        return new ExplanationOfGeoFencedItem(
                geolocationId,
                cost.one,
                cost.two,
                ItemType.TRAVEL_TIME_UNIT_COST);
    }

    /**
     * Called once per step with all chargeable idle milliseconds summed; the builder's function
     * converts and rounds them before pricing.
     */
    private ExplanationItem accountIdle(long timeMilliseconds) {
        Tuple<BigDecimal, BigDecimal> cost = idleCost.apply(timeMilliseconds);

        return new ExplanationOfSimpleItem(cost.one, cost.two, ItemType.TRAVEL_IDLE_UNIT_COST);
    }
}
