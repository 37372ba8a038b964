/*
 * Drives the free-ride flow under Robolectric against a StubServer that is started before each
 * test and stopped after it. One test checks the route reordering that RideAddressSource does on a
 * bare ActiveOrder. The other goes on line, feeds a GPS fix and opens AWorkFreeRide from the home
 * button. It then picks a second address on the map, walks the address and options screens forward
 * and back, submits, and reads the created order back from the server. The shown helper returns
 * the work container's fragment only once its view exists, so each instanceof await matches only a
 * screen that has actually been built.
 */
package ru.aldera.hivetaxidriverapp.ui.order.shift_state_fre_ride;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.order.RouteAddress;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeRideTest {

    /**
     * Assigned in setUp and stopped in tearDown around every test; the second test reads the
     * submitted order back from it by id.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private static Fragment shown(AWorkFreeRide ride) {
        // Null both when the container is empty and when its fragment is attached but has no view
        // yet, so callers' type checks keep failing until the screen is created.
        Fragment f = ride.getSupportFragmentManager().findFragmentById(R.id.work_container);
        return f != null && f.getView() != null ? f : null;
    }

    /** The list leaves out a start without a name; a drag moves the route point of the dragged row. */
    @Test
    public void aDragMovesTheRoutePointShownOnItsRow() {
        ActiveOrder order = new ActiveOrder();
        // Four points with texts "", A, B and C; by the test's description the nameless first one
        // is left out of the list.
        for (String name : new String[]{"", "A", "B", "C"}) order.getRoutePoints().add(new RouteAddress(name, 1));
        // Positions 2 and 1 are counted in the list, which skips the nameless start, so they land
        // on route indices 3 and 2; the two other constructor arguments are passed as null.
        new RideAddressSource(order, null, null).updateStatus(2, 1);
        StringBuilder route = new StringBuilder();
        // Each point adds '/' plus its text, so the nameless start gives a lone "/" and "//A/C/B"
        // means B and C traded places while the first two stayed.
        for (RouteAddress point : order.getRoutePoints()) route.append('/').append(point.getText());
        assertEquals("//A/C/B", route.toString());
    }

    @Test
    public void addressFromTheMapAndAnOptionSubmitAnOrderOfTheDriver() {
        // Fine location is granted before ActivityWork is built, because the fix below is
        // delivered through the shadowed LocationManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityWork work = StandIn.work();
        StandIn.onLine(work);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.7577);
        fix.setLongitude(37.6132);
        shadowOf((LocationManager) work.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // The simulated fix is handled on the main looper, so it is idled before the free-ride
        // button is awaited as enabled.
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.await(() -> work.findViewById(R.id.home_button_free_ride).isEnabled());
        work.findViewById(R.id.home_button_free_ride).performClick();
        // the window first: the nearest address may come back before setup() would show it
        AWorkFreeRide ride = Robolectric.buildActivity(AWorkFreeRide.class, shadowOf(work).getNextStartedActivity())
                .create().visible().start().postCreate(null).resume().get();
        TextView start = ride.findViewById(R.id.start_adress);
        // Both the tariff and the start text must be set before the start address is read; the
        // expected address is the server's answer for the fix above.
        StandIn.await(() -> ride.tariff != null && start.getText().length() > 0);
        assertEquals("ул. Тверская, 1", start.getText().toString());

        RecyclerView list = ride.findViewById(R.id.aa_list);
        // A RecyclerView creates no child rows until it is measured and laid out, so getChildAt(0)
        // would be null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.aa_plus_adr).performClick();
        // The GoogleMap must be present before a tap can be simulated on it.
        StandIn.await(() -> shown(ride) instanceof FFreeRideMap && ((FFreeRideMap) shown(ride)).googleMap != null);
        ((FFreeRideMap) shown(ride)).googleMap.performMapClick(new LatLng(55.7518, 37.5978));
        // Advances the main looper's clock by two seconds so that tasks posted with a delay after
        // the tap get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StandIn.await(() -> "ул. Арбат, 10".equals(((TextView) ride.findViewById(R.id.aa_adress_value)).getText().toString()));
        // The ready button is pressed twice: the first press confirms the map address and returns
        // to FFreeRideAdress, the second goes on to the options.
        ride.findViewById(R.id.aa_button_ready_adress).performClick();
        StandIn.await(() -> shown(ride) instanceof FFreeRideAdress);
        ride.findViewById(R.id.aa_button_ready_adress).performClick();
        StandIn.await(() -> shown(ride) instanceof FFreeRideOptions);
        // Going back from the options must keep both route points, the start and the map pick, so
        // the list holds two items.
        ride.onBackPressed();
        StandIn.await(() -> shown(ride) instanceof FFreeRideAdress);
        assertEquals(2, ((RecyclerView) ride.findViewById(R.id.aa_list)).getAdapter().getItemCount());
        ride.findViewById(R.id.aa_button_ready_adress).performClick();
        StandIn.await(() -> shown(ride) instanceof FFreeRideOptions);
        ViewGroup options = ride.findViewById(R.id.options_list);
        // The tariff offers exactly one option, and its switch is turned on before submitting.
        assertEquals(1, options.getChildCount());
        options.getChildAt(0).findViewById(R.id.option_switcher).performClick();
        ride.findViewById(R.id.aa_button_ready_adress).performClick();
        // A submit both finishes the activity and puts the order into group 2 of the order
        // manager, so the two are awaited together.
        StandIn.await(() -> ride.isFinishing() && ServiceLocator.getDriverStore().orderManager.countByGroup(2) > 0);

        long id = ServiceLocator.getDriverStore().orderManager.copyFinishedList().get(0).id;
        JsonObject order = JsonParser.parseString(server.order(id)).getAsJsonObject();
        // The server's record must carry driver 1001, the switched option as id 1, and two route
        // points whose second alias is the map-picked address.
        assertEquals(1001, order.get("_driver").getAsLong());
        assertEquals("[{\"id\":1}]", order.getAsJsonObject("parameters").getAsJsonObject("tariff").get("options").toString());
        JsonArray route = order.getAsJsonObject("route").getAsJsonArray("route");
        assertEquals(2, route.size());
        assertEquals("ул. Арбат, 10", route.get(1).getAsJsonObject().getAsJsonObject("point").get("alias").getAsString());
    }
}
