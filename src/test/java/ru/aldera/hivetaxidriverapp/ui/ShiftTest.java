/*
 * Drives the driver's work screen through a shift against a local StubServer. It checks both the
 * on-screen status line and the shift record that server holds for driver 1001. Each step clicks a
 * control, then uses StandIn.await to wait until the status line or a toast shows the expected
 * text before it reads the server's record.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.network.rest.WSProfileRegister;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShiftTest {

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

    private JsonObject shift() {
        JsonObject d = JsonParser.parseString(server.driver(1001)).getAsJsonObject();
        // A null result means driver 1001's record has no shift, which is how the test tells that
        // the driver went off line.
        return d.has("shift") ? d.getAsJsonObject("shift") : null;
    }

    private String status() {
        return ((TextView) work.findViewById(R.id.homepagemod_status_line1)).getText().toString();
    }

    @Test
    public void carChosenPutsOnLineThenPauseResumeOffLineButNotWithAnOrder() {
        StandIn.onLine(work);
        StandIn.await(() -> status().startsWith(work.getString(R.string.homepage_on_shift)));
        // Going on line puts car 501 into the shift. The screen shows its plate with spaces, while
        // the server's answer to the profile registration arrives as a toast without them.
        assertEquals(501, shift().get("carId").getAsLong());
        assertEquals("а 123 вс 77", ((TextView) work.findViewById(R.id.regnum_container)).getText().toString());
        // the profile is registered for the chosen car: the server answers with its plate
        WSProfileRegister.request();
        StandIn.await(() -> "а123вс77".equals(ShadowToast.getTextOfLatestToast()));

        // The left status button switches to a break, shown as the diner string, and the server
        // stores it as status 5. The status icon then brings the shift back to status 1.
        work.findViewById(R.id.status_button_left).performClick();
        StandIn.await(() -> status().equals(work.getString(R.string.status_diner)));
        assertEquals(5, shift().get("status").getAsInt());

        work.findViewById(R.id.ic_button_status).performClick();
        StandIn.await(() -> status().startsWith(work.getString(R.string.homepage_on_shift)));
        assertEquals(1, shift().get("status").getAsInt());

        work.findViewById(R.id.status_button_finish_work).performClick();
        StandIn.await(() -> status().startsWith(work.getString(R.string.homepage_not_on_shift)));
        // Ending the shift removes the shift from the server's record and sets the local stateCode
        // to -1.
        assertTrue(shift() == null);
        assertEquals(-1, ServiceLocator.getDriverStore().stateCode);

        // with an order taken, the server refuses to end the shift and the driver stays on it
        StandIn.onLine(work);
        StandIn.take(work, 70001);
        // The menu opens the home page again before the finish button is clicked.
        StandIn.menu(work, R.string.menu_home_page);
        work.findViewById(R.id.status_button_finish_work).performClick();
        StandIn.await(() -> "Finish the orders first".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, stateCode is still 1, the value it had from going on line, so nothing
        // changed locally.
        assertEquals(1, ServiceLocator.getDriverStore().stateCode);
        assertTrue(status().startsWith(work.getString(R.string.homepage_on_shift)));
        assertEquals(1, shift().get("status").getAsInt());
    }
}
