/*
 * Turns an active order and its tariff DTO into a configured Taximeter plus its initial FSM state,
 * and folds geofenced explanation items back into ride segments. buildTaximeter first finds the
 * tariff condition that covers the route start. It then either sets metered rules (included time
 * and distance, time and distance cost intervals for the base area and each condition, option
 * costs) or, for a fixed order with a check total, skips them. Idle cost, rounding and the main
 * geolocation id are set in both cases. The state then gets base cost, discount, check-derived
 * costs, options and idle before seat.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.location.Location;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.Taximeter;
import com.aldera.lib.tariff.TaximeterFsmState;
import com.aldera.lib.tariff.TaximeterFsmStateBuilder;
import com.aldera.lib.tariff.ValueFixed;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.taximeter.TaximeterBuilder;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffItemDTO;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;

public class TaximeterFactory {
    public static TaximeterState buildTaximeter(ActiveOrder order, WS_TariffDTO dto) {
        WS_TariffCheck tariffCheck = order.tariffCheck;
        TaximeterBuilder taximeterBuilder = new TaximeterBuilder();

        float[] routeCoordinates = order.getRouteCoordinates();
        double routeLon = routeCoordinates != null ? routeCoordinates[0] : 0.0;
        // Index 0 is read as longitude and index 1 as latitude.
        double routeLat = routeCoordinates != null ? routeCoordinates[1] : 0.0;

        // Without route coordinates, the last known fix is used. With neither, the point stays at
        // 0,0.
        if (routeCoordinates == null) {
            Location fix = ServiceLocator.getLocationTracker().lastLocation;
            if (fix != null) {
                routeLat = fix.getLatitude();
                routeLon = fix.getLongitude();
            }
        }
        // conditionId is 0 when no condition polygon covers the point. It selects which
        // condition's calc type, included amounts and minimalka apply below.
        long conditionId = ServiceLocator.getDriverStore().preferences.findConditionId((float) routeLat, (float) routeLon, dto.conditions);

        // When true, all metered setup is skipped and the check total becomes the submission base
        // cost.
        boolean useCheckTotal = order.isFixedTariffCalc() && tariffCheck != null && tariffCheck.total != null;

        if (!useCheckTotal) {
            int calcType = dto.getCalcType(conditionId);

            BigDecimal includedMinutes = dto.getIncludedTimeBD(conditionId);
            // calcType 1 leaves included time unset and calcType 2 leaves included distance unset.
            // Any other value sets both when present.
            if (includedMinutes != null && calcType != 1)
                taximeterBuilder.setTimeIncluded(includedMinutes);

            BigDecimal includedMeters = dto.getIncludedDistBD(conditionId);
            if (includedMeters != null && calcType != 2)
                taximeterBuilder.setDistanceIncluded(includedMeters);

            // setting tariff duration
            WS_TariffItemDTO timeTariff = dto.findDTO(5, dto.items);
            // Base-area intervals go under geolocation id 0, the id later set as main. Each value
            // is scaled to two decimals half-up, e.g. 7.5 becomes 7.50.
            if (timeTariff != null)
                for (WS_TariffItemDTO.Threshold threshold : timeTariff.intervals)
                    taximeterBuilder.setTimeCostInterval(
                            0L,
                            new BigDecimal(threshold.threshold),
                            new BigDecimal(threshold.value).setScale(2, BigDecimal.ROUND_HALF_UP));

            // Each condition's own intervals are keyed by its props.id, the same id that
            // findConditionId returns.
            if (dto.conditions != null)
                for (WS_GeometryConditions c : dto.conditions) {
                    WS_TariffItemDTO condTimeTariffing = dto.findDTO(5, c.items);
                    if (condTimeTariffing != null)
                        for (WS_TariffItemDTO.Threshold threshold : condTimeTariffing.intervals)
                            taximeterBuilder.setTimeCostInterval(c.props.id,
                                    new BigDecimal(threshold.threshold),
                                    new BigDecimal(threshold.value).setScale(2, BigDecimal.ROUND_HALF_UP));
                }

            // setting tariff distance
            WS_TariffItemDTO distanceTariff = dto.findDTO(4, dto.items);
            // Item type 4 holds distance intervals, registered the same way as the type 5 time
            // intervals above.
            if (distanceTariff != null)
                for (WS_TariffItemDTO.Threshold threshold : distanceTariff.intervals) {
                    taximeterBuilder.setDistanceCostInterval(
                            0L,
                            new BigDecimal(threshold.threshold),
                            new BigDecimal(threshold.value).setScale(2, BigDecimal.ROUND_HALF_UP));
                }

            if (dto.conditions != null) {
                for (WS_GeometryConditions c : dto.conditions) {
                    WS_TariffItemDTO condDistanceTariff = dto.findDTO(4, c.items);
                    if (condDistanceTariff != null) {
                        for (WS_TariffItemDTO.Threshold threshold : condDistanceTariff.intervals) {
                            taximeterBuilder.setDistanceCostInterval(
                                    c.props.id,
                                    new BigDecimal(threshold.threshold),
                                    new BigDecimal(threshold.value).setScale(2, BigDecimal.ROUND_HALF_UP));
                        }
                    }
                }
            }

            if (tariffCheck != null) {
                for (WS_TariffCheck.Item d : tariffCheck.details) {
                    // search all optional active Services
                    if (d.optional != null && d.optional && d.units.floatValue() != 0.0f) {
                        // Only items flagged optional with nonzero units count as active options,
                        // and their value becomes a fixed option cost.
                        taximeterBuilder.setOptionCost(d.id, d.title, new ValueFixed(new BigDecimal(d.value).setScale(2, BigDecimal.ROUND_HALF_UP)));
                    }
                }
            }
        }

        // tariff for stop length
        // set value to idle cost
        taximeterBuilder.setIdleCost(new BigDecimal(dto.getCostIdle(0L)).setScale(2, BigDecimal.ROUND_HALF_UP));

        // The idle cost above always comes from id 0 and is set even in check-total mode. Each
        // rounding is applied only when positive.
        if (dto.getRoundCost() > 0)
            taximeterBuilder.setCostRounding(new BigDecimal(dto.getRoundCost()).setScale(2, BigDecimal.ROUND_HALF_UP));

        if (dto.getRoundDist() > 0)
            taximeterBuilder.setDistanceRounding(new BigDecimal(dto.getRoundDist()).setScale(2, BigDecimal.ROUND_HALF_UP));

        if (dto.getRoundTime() > 0)
            taximeterBuilder.setTimeRounding(new BigDecimal(dto.getRoundTime()).setScale(2, BigDecimal.ROUND_HALF_UP));

        // Id 0 matches the base-area intervals registered above.
        taximeterBuilder.setMainGeolocationId(0L);

        // build Taximeter
        Taximeter taximeter = taximeterBuilder.build();

        // E.g. a fixed order with check total 350 starts from 350.00; otherwise the condition's
        // minimalka is used.
        float submissionBaseCosts = useCheckTotal ? tariffCheck.total.floatValue() : dto.getMinimalka(conditionId);
        TaximeterFsmStateBuilder fsmStateBuilder = taximeter.newInitialStateBuilder()
                .setUpSubmissionBaseCost(new BigDecimal(submissionBaseCosts).setScale(2, BigDecimal.ROUND_HALF_UP));

        // setting up discount
        if (order.isModifierActive()) {
            // A nonzero fixed discount takes precedence, so the percent modifier applies only when
            // the fixed one is zero.
            BigDecimal discount = order.getAddModifierValue();
            // compareTo ignores scale, so 0.00 counts as zero here and falls through to the
            // percent discount.
            if (discount.compareTo(BigDecimal.ZERO) != 0)
                fsmStateBuilder.setUpDiscountFixed(discount);
            else
                fsmStateBuilder.setUpDiscountPercent(order.getMultiplyModifierValue());
        }

        // Check items 12 and 17 feed the submission path cost and the dispatcher correction. The
        // option loop uses the same filter as the option costs above, so each option given a cost
        // there is also switched on.
        if (tariffCheck != null) {
            // setup submission path cost
            fsmStateBuilder.setUpSubmissionPathCost(new BigDecimal(tariffCheck.getItemValue(12)).setScale(2, BigDecimal.ROUND_HALF_UP));
            fsmStateBuilder.setUpDispatcherCorrection(new BigDecimal(tariffCheck.getItemValue(17)).setScale(2, BigDecimal.ROUND_HALF_UP));

            for (WS_TariffCheck.Item d : tariffCheck.details) {
                if (d.optional != null && d.optional && d.units.floatValue() != 0.0f) {
                    fsmStateBuilder.setUpOption(d.id);
                }
            }
        }

        // setting up idle before seat
        if (!order.isFixedTariffCalc() && order.getCheckValue() > 0) {
            // Idle before seat is set only for non-fixed orders whose check value is positive,
            // with units and value scaled to two decimals.
            fsmStateBuilder.setUpIdleBeforeSeat(new BigDecimal(order.getCheckUnits()).setScale(2, BigDecimal.ROUND_HALF_UP),
                    new BigDecimal(order.getCheckValue()).setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        // build tariff fsmState
        TaximeterFsmState fsmState = fsmStateBuilder.build();
        // construct response
        return new TaximeterState(taximeter, fsmState);
    }

    /**
     * Walks the ride's FSM explanations, and for each geofenced item whose destination geolocation
     * has a segment, updates that segment. Distance items add their amount and unit to extraAmount
     * and totalAmount. Time items add theirs to costAmount and waitAmount. Amounts are added onto
     * the segment's current values rather than replacing them, and items without a segment are
     * skipped.
     */
    public static void accumulateTravelCosts(Ride ride) {
        for (ExplanationItem item : ride.fsmState.getExplanations()) {
            if (item instanceof ExplanationOfGeoFencedItem) {
                ExplanationOfGeoFencedItem nItem = (ExplanationOfGeoFencedItem) item;
                RideSegment segment = ride.findSegment(nItem.getDstGeolocationId());
                if (segment != null) {
                    if (nItem.getType() == ItemType.TRAVEL_DISTANCE_UNIT_COST) {
                        segment.extraAmount = segment.extraAmount.add(nItem.getAmount());
                        segment.totalAmount = segment.totalAmount.add(nItem.getUnit());
                    } else if (nItem.getType() == ItemType.TRAVEL_TIME_UNIT_COST) {
                        segment.costAmount = segment.costAmount.add(nItem.getAmount());
                        segment.waitAmount = segment.waitAmount.add(nItem.getUnit());
                    }
                }
            }
        }
    }
}
