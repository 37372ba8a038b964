/*
 * Prices a short recorded ride with the app's taximeter and checks the parts of the fare it
 * reports. The order turns a tariff DTO parsed from JSON into a ClassicTariff. A TaxiRide is
 * started with it and fed two GPS fixes. Each test then asks the ride for reports at chosen
 * instants through createReportAt, so the test sets the clock used for the fare and never has to
 * wait. Idle and pause are switched with toggleIdle and togglePause, and only reports taken after
 * the switch show their effect.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.location.Location;
import android.location.LocationManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.WSReestimateOrder;
import ru.aldera.hivetaxidriverapp.network.models.WS_Tariff;
import ru.aldera.hivetaxidriverapp.network.models.WS_TariffDTO;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;
import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryRequestResult;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's taximeter over a track: 100 base, 10 a km, 2 a minute, 3 an idle minute, no inclusions. */
@RunWith(RobolectricTestRunner.class)
public class TaxiRideTest {

    private ActiveOrder order;
    private TaxiRide ride;
    private long t0;

    /**
     * Every fix has the same longitude, 37, so the distance between two fixes depends on latitude
     * alone.
     */
    private static Location fix(double lat, long time) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(37.0);
        l.setTime(time);
        return l;
    }

    /** Started 70 s ago; fixes 10 s in and now, 1001 m apart: 10.01 for the km, 0.34 for the 10 s still. */
    @Before
    public void setUp() {
        order = new ActiveOrder();
        order.tariffDto = new Gson().fromJson("{\"typeId\": 2, \"calcTypeId\": 0, \"items\": [{\"typeId\": 1, \"fixed\": 100},"
                + " {\"typeId\": 4, \"intervals\": [{\"threshold\": 0, \"value\": 10}]}, {\"typeId\": 5, \"intervals\": [{\"threshold\": 0, \"value\": 2}]},"
                + " {\"typeId\": 6, \"fixed\": 3}]}", WS_TariffDTO.class);
        order.tariff = new WS_Tariff();
        order.tariff.typeId = 2;
        // The order's tariff type is set to 2 to match the DTO's typeId before the cost result is
        // built at the point 55, 37, and the test casts that result to ClassicTariff.
        ClassicTariff fare = (ClassicTariff) order.buildCostResult(order.tariffDto, 55f, 37f);
        ride = new TaxiRide(fare);
        ride.setRideId("1 5");
        // t0 lies 70 s in the past, so the second fix at t0 + 70 s falls at the present moment.
        t0 = System.currentTimeMillis() - 70000;
        ride.startRide(fare, t0, App.bus);
        ride.addLocation(fix(55.0, t0 + 10000));
        ride.addLocation(fix(55.009, t0 + 70000));
    }

    @Test
    public void distanceTimeAndIdleAreCharged() {
        // At the second fix the total is 100 + 10.01 + 0.34 = 110.35, and the 0.009° step in
        // latitude measures about 1001.04 m.
        Ride report = ride.createReportAt(order, t0 + 70000);
        assertEquals(110.35f, report.getCalculatedTotal(), 0.001f);
        assertEquals(1001.04f, report.calculation.distance, 0.01f);
        assertTrue(report.calculation.hasDistanceCharge);

        long idleFrom = System.currentTimeMillis();
        ride.toggleIdle(false);
        // a minute and a half idle at 3
        Ride idle = ride.createReportAt(order, idleFrom + 90000);
        // The added 4.50 is 1.5 minutes at 3 a minute, and the tolerance allows for rounding to
        // cents.
        assertEquals(110.35f + 4.50f, idle.getCalculatedTotal(), 0.011f);
        assertEquals(90, idle.getIdleMillis() / 1000);
        // the finish sends it as 90 s waiting beside the 10 s charged by time
        JsonObject sent = new Gson().toJsonTree(new WSReestimateOrder.Request(1, idle, null)).getAsJsonObject().getAsJsonObject("params").getAsJsonObject("ride");
        assertEquals(90, sent.get("waiting").getAsLong());
        assertEquals(10, sent.get("duration").getAsLong());
    }

    /** A dearer stretch between two equal rates is weighted in by its length. */
    @Test
    public void aRateIsAveragedOverTheStretchesOfTheRange() {
        Tariff2 rate = new Tariff2();
        // Over 1..5 the rate is 10 on 1–2, 20 on 2–4 and 10 on 4–5, so the average is (1×10 + 2×20
        // + 1×10) / 4 = 15.
        rate.intervals = new TariffInterval[]{new TariffInterval(0, 10), new TariffInterval(2, 20), new TariffInterval(4, 10)};
        assertEquals(15f, rate.averageRate(1, 5), 0.001f);
    }

    /** The second tariff's meter takes the fare of a zone of its own, though the first tariff has no zones. */
    @Test
    public void theSecondTariffIsRepricedInItsOwnZone() {
        Gson gson = new Gson();
        // The round trip through JSON gives the second tariff its own copy, so setting its
        // conditions leaves tariffDto without zones.
        order.secondTariffDto = gson.fromJson(gson.toJson(order.tariffDto), WS_TariffDTO.class);
        order.secondTariffDto.conditions = gson.fromJson("[{\"props\": {\"polygonId\": 7, \"id\": 70}}]", WS_GeometryConditions[].class);
        // The ring spans 36–38 on one axis and 54–56 on the other, so it encloses the point 55, 37
        // that updateConditions is given.
        ServiceLocator.getDriverStore().preferences.loadPolygons(Collections.singletonList(gson.fromJson("{\"properties\": {\"polygonId\": 7, \"priority\": 1},"
                + " \"geometry\": {\"coordinates\": [[[36, 54], [38, 54], [38, 56], [36, 56]]]}}", WS_GeometryRequestResult.class)));
        // The ride is registered under the order's key before updateConditions runs, and the
        // expected 70 is the condition's id, not the polygon's 7.
        ride.setRideId(order.getOrderKeyCont());
        TaximeterRegistry.getInstance().putTaximeter(ride);
        order.updateConditions(55.0, 37.0);
        assertEquals(70, order.secondTariffConditionId);
        // The registry is a shared instance, so the meter is removed again to keep it out of other
        // tests.
        TaximeterRegistry.getInstance().removeTaximeter(order.getOrderKeyCont());
    }

    @Test
    public void aPauseCarriesTheMeterAndIsCountedApart() {
        long pausedFrom = System.currentTimeMillis();
        ride.togglePause(false);
        // Reports at +1 s and at +120 s must have equal totals because paused time adds no charge.
        // pausedFrom is read before the toggle, so pauseMillis can fall up to a second short of
        // 120000.
        Ride atOnce = ride.createReportAt(order, pausedFrom + 1000);
        Ride later = ride.createReportAt(order, pausedFrom + 120000);
        assertEquals(atOnce.getCalculatedTotal(), later.getCalculatedTotal(), 0.0001f);
        assertEquals(110.35f, later.getCalculatedTotal(), 0.011f);
        assertTrue(later.pauseMillis > 119000 && later.pauseMillis <= 120000);

        // back on the road: time is charged again, the pause stays as it was
        ride.togglePause(false);
        // The second toggle ends the pause only milliseconds after it began in real time, so this
        // report's pauseMillis stays under a second, unlike the 120 s assumed earlier. Time after
        // resuming is charged again, so the total rises.
        Ride resumed = ride.createReportAt(order, pausedFrom + 180000);
        assertTrue(resumed.getCalculatedTotal() > later.getCalculatedTotal());
        assertTrue(resumed.pauseMillis < 1000);
    }
}
