/*
 * Tests adding a point to a ride's route. With the ride started and the driver's fix moved
 * elsewhere, the taximeter's other page opens the address picker. The map's centre becomes a third
 * route row, and confirming sends the route to the server. The picker activity is built by hand
 * from the intent the work screen started, and awaitTicking advances the looper so the picker's
 * delayed lookups run.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.order.addaddress.AddAddrActivity;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void addressAtTheMapCentreIsAddedToTheRoute() {
        long id = server.addOrder(InWork.order(""));
        ActivityWork work = InWork.take(id);
        InWork.ride(work, server, id);
        // the driver is now on Арбат, where the map opens
        InWork.second();
        InWork.fix(55.7517, 37.5977);
        work.findViewById(R.id.tt_button_other).performClick();
        // Idling shows the other page, so its add-point button exists.
        shadowOf(Looper.getMainLooper()).idle();
        work.findViewById(R.id.t_other_add_point).performClick();
        Intent started = shadowOf(work).getNextStartedActivity();
        // The picker must be the activity that was started; its intent is reused below to build
        // it.
        assertEquals(AddAddrActivity.class.getName(), started.getComponent().getClassName());
        // the work screen goes behind the picker and pauses, as on a device; resumed, its "other" page
        // would add the picker's address lookup to the route itself
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(work);
        // setup runs the picker through create, start and resume, so its list and map begin
        // loading.
        AddAddrActivity add = Robolectric.buildActivity(AddAddrActivity.class, started).setup().get();

        RecyclerView list = add.findViewById(R.id.aa_list);
        // The list starts with the order's two route points.
        InWork.awaitTicking(() -> list.getChildCount() == 2);
        // The plus is tapped on the second row, the route's last point, and the server's route
        // later holds the new point third.
        list.getChildAt(1).findViewById(R.id.aa_plus_adr).performClick();
        // the map's centre is looked up once the camera has stood still for a second
        InWork.awaitTicking(() -> add.findViewById(R.id.aa_adress_value) != null
                && ((TextView) add.findViewById(R.id.aa_adress_value)).getText().toString().contains("Арбат"));
        // The first ready click accepts the looked-up address. The list must then hold three rows
        // before the second ready click sends the route and finishes the picker.
        add.findViewById(R.id.aa_button_ready_adress).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        InWork.awaitTicking(() -> ((RecyclerView) add.findViewById(R.id.aa_list)).getAdapter().getItemCount() == 3);
        add.findViewById(R.id.aa_button_ready_adress).performClick();
        StandIn.await(add::isFinishing);

        // The server's route must keep its first point and gain the street found at the map's
        // centre as its third.
        JsonArray route = JsonParser.parseString(server.order(id)).getAsJsonObject().getAsJsonObject("route").getAsJsonArray("route");
        assertEquals(3, route.size());
        assertEquals("Арбат", route.get(2).getAsJsonObject().get("streetName").getAsString());
        assertTrue(route.get(0).getAsJsonObject().get("streetName").getAsString().equals("Мясницкая"));
    }
}
