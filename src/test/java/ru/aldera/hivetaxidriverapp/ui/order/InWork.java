/*
 * Shared steps for the order tests. They build order JSON on a fixed two-point route, bring the
 * driver on shift, take or reserve an order, ride it to the taximeter, and feed GPS fixes and
 * clock time into the app. Callers chain them in order: onShift or take first, then ride, with fix
 * and second driving location and time. Everything runs on the main looper, so most steps idle it
 * before the next lookup.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.robolectric.Shadows.shadowOf;

/** Seed driver 1001 on shift with an order taken through FOrderInfo, as the order tests start. */
final class InWork {
    /** The seed's Мясницкая, 24 (the order's start) and Комсомольская пл., 3. */
    static final double LAT = 55.7631, LON = 37.6378;
    /**
     * Coordinates follow GeoJSON order, longitude first, so the first point's pair is LON, LAT.
     */
    static final String ROUTE = "\"route\": {\"route\": ["
            + "{\"id\": 4, \"cityName\": \"Москва\", \"streetName\": \"Мясницкая\", \"point\": {\"id\": 4, \"point\": {\"type\": \"Point\", \"coordinates\": [37.6378, 55.7631]}}},"
            + "{\"id\": 6, \"cityName\": \"Москва\", \"streetName\": \"Комсомольская\", \"point\": {\"id\": 6, \"point\": {\"type\": \"Point\", \"coordinates\": [37.655, 55.7764]}}}]}";

    private InWork() {
    }

    /** An order of tariff 2 on ROUTE, with the given further fields of WS_Order ("" for none). */
    static String order(String fields) {
        // fields are spliced in just before the closing brace, so they must begin with a comma: ",
        // \"preorder\": true" yields {..., "route": {...}, "preorder": true}.
        return "{\"tariffId\": 2, \"client\": {\"id\": 805, \"name\": \"Дина\", \"contacts\": []}, " + ROUTE + fields + "}";
    }

    /** Logs in and begins the shift with the first car; returns once the app holds the order. */
    static ActivityWork onShift(long orderId) {
        // Location permissions are granted before the work screen starts, because fix feeds its
        // fixes through the location manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityWork work = StandIn.work();
        StandIn.onLine(work);
        // Waits until the driver store is valid and holds this order, so that buy and take can
        // find it.
        StandIn.await(() -> ServiceLocator.getDriverStore().hasValidState() && ServiceLocator.getDriverStore().orderManager.findById(orderId) != null);
        return work;
    }

    /** Takes (a preorder: reserves) the order on its FOrderInfo. */
    static void buy(ActivityWork work, long orderId) {
        work.showOrderInfoIfExists(orderId);
        // Idling commits the transaction that shows FOrderInfo, so its buy button can be found.
        shadowOf(Looper.getMainLooper()).idle();
        work.getSupportFragmentManager().findFragmentById(R.id.work_extra_fragment_container).getView().findViewById(R.id.io_button_buy).performClick();
    }

    /** On shift with the order taken; returns with FOrderWork shown. */
    static ActivityWork take(long orderId) {
        ActivityWork work = onShift(orderId);
        StandIn.take(work, orderId);
        return work;
    }

    /** At the client's address: arrived, then the ride started; returns with the taximeter shown. */
    static void ride(ActivityWork work, StubServer server, long orderId) {
        fix(LAT, LON);
        work.findViewById(R.id.ow_button_action).performClick();
        // The second click waits for both the server's status 3 and the button's label to change
        // to the work_map_work string, so that it is the click that starts the ride.
        StandIn.await(() -> server.order(orderId).contains("\"status\":3") && ((TextView) work.findViewById(R.id.ow_button_action)).getText().toString().equals(work.getString(R.string.work_map_work)));
        work.findViewById(R.id.ow_button_action).performClick();
        StandIn.await(() -> info(work) instanceof FTaximeter && work.findViewById(R.id.ows_inprogress_money) != null);
    }

    static Fragment info(ActivityWork work) {
        return work.getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container);
    }

    static Fragment alarm(ActivityWork work) {
        return work.getSupportFragmentManager().findFragmentById(R.id.work_alarm_container);
    }

    /** A GPS fix through the location manager; the app stamps it with the clock. */
    static void fix(double lat, double lon) {
        fix(lat, lon, 0);
    }

    static void fix(double lat, double lon, float speed) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAccuracy(5);
        l.setSpeed(speed);
        // The fix is stamped with the wall clock and the real elapsed time; neither moves when the
        // looper is idled, which is why second() waits in real time.
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // Idling delivers the fix to the app's listeners before the caller acts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As StandIn.await, the looper's clock going on meanwhile (timers, layout passes). */
    static void awaitTicking(BooleanSupplier condition) {
        StandIn.await(() -> {
            // Each poll moves the looper's clock forward 100 ms, so a post delayed by one second
            // fires after about ten polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Lets a second go by, of the clock and of the looper's (fixes come a second apart, as the app asks of GPS). */
    static void second() {
        // Waits real wall-clock time because fix stamps its fixes with System.currentTimeMillis,
        // then advances the looper by a second so its timers match.
        long until = System.currentTimeMillis() + 1000;
        StandIn.await(() -> System.currentTimeMillis() >= until);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
