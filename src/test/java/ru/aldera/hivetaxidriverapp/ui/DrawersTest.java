/*
 * Drives the work screen's two drawers against the server started by StandIn. The left drawer
 * holds the driver's status and id and leads to the car options page; the right drawer holds the
 * client and dispatcher call buttons. The test runs as one sequence, because the call buttons
 * enable only after StandIn.onLine and StandIn.take. option reads the server's driver record to
 * see what the app sent. settle advances the drawers' slides, which would otherwise never finish
 * in a test that does not draw.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.views.DefSwitch;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawersTest {

    private StubServer server;
    private ActivityWork work;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        work = StandIn.work();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private DrawerLayout drawer() {
        return work.findViewById(R.id.work_drawer_layout);
    }

    /** Lets the drawers' slides run to their end (their settling steps come with drawing, which the test does not do). */
    private void settle() {
        // 50 steps of 20 ms move the main looper on by one second; computeScroll after each step
        // moves the DrawerLayout's slide along, so the isDrawerOpen checks that follow see its end
        // state.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer().computeScroll();
        }
    }

    private String text(int id) {
        return ((TextView) work.findViewById(id)).getText().toString();
    }

    @Test
    public void navigationDrawerCarOptionsAndOptionDrawerCalls() {
        work.closeLeftMenu();
        settle();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        work.findViewById(R.id.homemodpage_hamburger).performClick();
        settle();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        assertEquals(work.getString(R.string.driver_status_not_on_line), text(R.id.lmenu_status));
        // Before the driver goes on line, both call buttons in the right drawer are disabled.
        assertFalse(work.findViewById(R.id.option_call_disp_icon).isEnabled());
        assertFalse(work.findViewById(R.id.option_call_client_icon).isEnabled());
        StandIn.onLine(work);
        StandIn.await(() -> text(R.id.lmenu_status).equals(work.getString(R.string.driver_status_on_line)));
        assertEquals("101", text(R.id.lmenu_id));

        StandIn.menu(work, R.string.menu_options);
        settle();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        ViewGroup list = work.findViewById(R.id.options_list);
        assertEquals("Детское кресло", ((TextView) list.getChildAt(0).findViewById(R.id.option_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.option_switcher).performClick();
        // The wait needs both sides: the first option must be on in the server's stored record and
        // in the DriverStore's selected car. The click only starts the change, so asserting at
        // once could fail.
        StandIn.await(() -> option(0).get("state").getAsBoolean() && ServiceLocator.getDriverStore().getSelectedCar().optionList.get(0).state);
        list.getChildAt(1).findViewById(R.id.option_switcher).performClick();
        // The second switch is checked at once, by its local isOn only, without waiting for the
        // server.
        assertTrue(((DefSwitch) list.getChildAt(1).findViewById(R.id.option_switcher)).isOn);

        // Once 70001 is taken, the client call button in the right drawer is enabled.
        StandIn.take(work, 70001);
        StandIn.menu(work, R.string.menu_home_page);
        assertTrue(work.getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container) instanceof FHome);
        work.findViewById(R.id.homemodpage_call).performClick();
        settle();
        assertTrue(drawer().isDrawerOpen(GravityCompat.END));
        assertTrue(work.findViewById(R.id.option_call_client_icon).isEnabled());
        while (shadowOf(work).getNextStartedActivity() != null) ;
        work.findViewById(R.id.option_call_client_icon).performClick();
        // The client button starts an activity whose data is a tel: URI.
        assertEquals("tel:+79035550001", shadowOf(work).getNextStartedActivity().getDataString());

        assertTrue(work.findViewById(R.id.option_call_disp_icon).isEnabled());
        work.findViewById(R.id.option_call_disp_icon).performClick();
        // After the toast for the sent dispatcher request, the right drawer closes and the
        // dispatcher button turns disabled.
        StandIn.await(() -> work.getString(R.string.disp_connection_request_sent).equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertFalse(work.findViewById(R.id.option_call_disp_icon).isEnabled());
        assertFalse(drawer().isDrawerOpen(GravityCompat.END));
    }

    /**
     * Option i of the first car in the server's record for driver 1001, parsed with JsonParser.
     */
    private JsonObject option(int i) {
        return JsonParser.parseString(server.driver(1001)).getAsJsonObject().getAsJsonArray("cars")
                .get(0).getAsJsonObject().getAsJsonArray("optionList").get(i).getAsJsonObject();
    }
}
