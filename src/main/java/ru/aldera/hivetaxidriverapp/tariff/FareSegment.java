package ru.aldera.hivetaxidriverapp.tariff;

import java.io.Serializable;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;

/**
 * One step of the fare meter, accumulated from the ride start; each instance is built from the
 * previous one, so a segment chain mirrors the track point list.
 */
public class FareSegment  implements Serializable{
    public float distance;       // distance in the main route so far, in meters
    public long elapsedTime;     // elapsed time in the main route so far, in milliseconds
    public transient TaximeterState meter;
    long configId;    // id of the fare that defined by this interface
    /**
     * Bit 1 means the distance threshold has been reached, bit 2 the time threshold; once a bit is
     * set, later steps charge their whole step for that part.
     */
    int phase;  // 1 - logic by distance, 2 - logic by time, 3 - both logics

    public boolean hasDistanceCharge = false; // true if on the last step distance meter increased
    public boolean hasTimeCharge = false; // true if on the last step duration meter increased

    FareSegment(ActiveOrder order, WS_TariffDTO tariff) {
        elapsedTime = 0;
        distance = 0;
        phase = 0;
        meter = TaximeterFactory.buildTaximeter(order, tariff);
        configId = order.updatedAtMillis;
    }

    // Append the track point from list, based on given tariff rules.
    FareSegment(FareSegment lastSegment, long stepDuration, float stepDistance, ClassicTariff tariff, int state, RideSegment rideSegment, TaximeterState otherMeter)
    {
        long deltaTime = 0;
        float deltaDistance = 0;

        configId = lastSegment.configId;
        // A zero step would divide by zero in the coef and speed formulas, so one millisecond is
        // assumed instead.
        if (stepDuration == 0)
            stepDuration = 1;
        elapsedTime = lastSegment.elapsedTime + stepDuration;
        distance = lastSegment.distance + stepDistance;

        // Calc types 1 and 2 treat both thresholds as one switch, and phase jumps straight from 0
        // to 3.
        if (tariff.calcType == 1 || tariff.calcType == 2) {
            if (lastSegment.phase == 0) {
                phase = matchFareRules(tariff, elapsedTime, distance, tariff.calcType);
                if (phase == 0) {
                    deltaTime = 0;
                    deltaDistance = 0;
                }
                else {
                    float coef = 0;

                    long seconds = elapsedTime / 1000;
                    if (tariff.includedTime >= 0 && seconds >= tariff.includedTime) {
                        // Only the part of this step past the threshold is charged: with
                        // includedTime 60, 65 s elapsed and a 10 s step, coef is 0.5, so 5 s are
                        // billed.
                        coef = (seconds - tariff.includedTime) / ((float)stepDuration / 1000);
                    } else if (stepDistance > 0) {
                        coef = (distance - tariff.roundCost) / stepDistance;
                    }

                    // Coef is capped at 1 so a step never charges more than its own duration or
                    // distance.
                    if (coef > 1)
                        coef = 1;
                    deltaTime = (long)(stepDuration * coef);
                    deltaDistance = coef * stepDistance;
                }
            }
            else {
                phase = 3;
                deltaTime = stepDuration;
                deltaDistance = stepDistance;
            }

        }
        else {
            if ((lastSegment.phase & 2) == 0) {
                phase = matchTimeRule(tariff, elapsedTime);
                if (phase == 0) {
                    deltaTime = 0;
                } else {
                    // On the step that crosses the time threshold, everything beyond includedTime
                    // seconds is charged at once: 65000 ms elapsed with 60 s included gives 5000
                    // ms.
                    long timeAfterLimit = elapsedTime - tariff.includedTime * 1000;
                    deltaTime = timeAfterLimit;
                }
            } else {
                phase = 2;
                deltaTime = stepDuration;
            }

            if ((lastSegment.phase & 1) == 0) {
                int distancePhase = matchDistanceRule(tariff, distance);
                if (distancePhase == 0) {
                    deltaDistance = 0;
                } else {
                    // The first step past the distance threshold charges all metres beyond
                    // roundCost, not just this step's distance.
                    deltaDistance = distance - tariff.roundCost;
                }
                phase |= distancePhase;
            } else {
                phase |= 1;
                deltaDistance = stepDistance;
            }
        }

        // Metres per millisecond times 1000 gives m/s, times 3.6 gives km/h: 50 m over 10000 ms is
        // 18 km/h.
        float speed = ((float) stepDistance * 1000 / stepDuration) * 3.6f;  //Скорость в км/ч
        if (tariff.minimalka == 0)
        {
            // With minimalka 0, a step charges either time or distance, never both; costPerMin is
            // used here as a speed limit in km/h, and -1 means always charge time.
            if (tariff.costPerMin == -1 || speed <= tariff.costPerMin) {
                deltaDistance = 0;
            }
            else {
                deltaTime = 0;
            }
        }

        // State 0 is riding, 1 is idle; pause (2) updates neither the ride segment nor the meter, which
        // is carried over unchanged.
        if (state == 0) {
            if (tariff.mainZone == null) {
                // mainZone is built lazily, and it must exist before the rates below are read.
                tariff.finalizeTariff();
            }

            // Записываем данные по стоимости в RideSegment чтобы выводить пользователю.
            float distRate = tariff.mainZone.averageRate(rideSegment.distance / 1000f, (rideSegment.distance + deltaDistance)/ 1000f);
            // The time rate is averaged over the riding minutes covered by this step, so a rate
            // change inside the step is weighted in.
            float timeRate = tariff.suburbZone.averageRate(rideSegment.rideMillis / 1000 / 60f, (rideSegment.rideMillis + deltaTime) / 1000 / 60f);
            rideSegment.extraCost += deltaDistance / 1000f * distRate;
            rideSegment.cost += deltaTime / 60000f * timeRate; // minutes * rate
            rideSegment.distance += deltaDistance;
            rideSegment.rideMillis += deltaTime;

            this.hasDistanceCharge = distRate > 0;
            this.hasTimeCharge = timeRate > 0;

            // A meter carried over from an earlier report for the same config is reused; otherwise
            // the meter advances from the previous segment's state.
            if(otherMeter==null) {
                otherMeter = new TaximeterState(lastSegment.meter.taximeter, lastSegment.meter.taximeter.trackDistanceAndTime(lastSegment.meter.state, rideSegment.segmentId >= 0 ? rideSegment.segmentId : 0, (long)deltaDistance, (long)stepDistance, deltaTime, stepDuration));
            }
            meter = otherMeter;
        } else if (state == 1) {
            rideSegment.idleMillis += stepDuration;

            if(otherMeter==null) {
                otherMeter = new TaximeterState(lastSegment.meter.taximeter, lastSegment.meter.taximeter.trackIdle(lastSegment.meter.state, stepDuration));
            }
            meter = otherMeter;
        } else {
            meter = lastSegment.meter;
        }
    }

    /**
     * Returns 3 when the included time or distance threshold is met under the calc type's rule,
     * else 0; a negative threshold means it is not set.
     */
    int matchFareRules(ClassicTariff tariff, long t, float s, int clcType)
    {
        int phase = 0;
        long ms = t / 1000;
        if (tariff.includedTime >= 0 || tariff.roundCost >= 0) {  // задан порог времени или расстояния
            if (tariff.roundCost < 0) { //Если порог расстояния не задан то учитываем только время
                if (tariff.includedTime <= ms) {
                    phase = 3;
                }
            } else if (tariff.includedTime < 0) { // Если порог времени не задан то учитываем только расстояние
                if (tariff.roundCost <= s) {
                    phase = 3;
                }
            } else if (clcType == 1){ // Если заданы оба порога и тип 1, – достаточно одного из двух
                if (tariff.includedTime <= ms || tariff.roundCost <= s) {
                    phase = 3;
                }
            }
            else {  // Иначе должны быть достигнуты оба порога
                if (tariff.includedTime <= ms && tariff.roundCost <= s) {
                    phase = 3;
                }
            }
        }
        return phase;
    }

    int matchTimeRule(ClassicTariff tariff, long t)
    {
        int phase = 0;
        // Despite the name, this holds whole seconds, matching includedTime.
        long ms = t / 1000;
        if (tariff.includedTime >= 0) {  // времени число
            if (tariff.includedTime <= ms) {
                phase = 2;
            }
        }
        return phase;
    }

    int matchDistanceRule(ClassicTariff tariff, float s)
    {
        int phase = 0;
        if (tariff.roundCost >= 0) {  // порог расстояния задан
            if (tariff.roundCost <= s) {
                phase = 1;
            }
        }
        return phase;
    }
}
