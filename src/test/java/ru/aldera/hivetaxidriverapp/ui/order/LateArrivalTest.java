/*
 * Tests reporting a late arrival and the distance check made on arriving. An order that is due at
 * once shows the delay button. Choosing 10 minutes must move the server's indicateDt and restart
 * the on-screen timer, after which the button disappears. An arrival tapped about a kilometre from
 * the start must be refused on the phone with a toast, while the server keeps status 2.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.OffsetDateTime;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.ui.order.InWork.info;

@RunWith(RobolectricTestRunner.class)
public class LateArrivalTest {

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
    public void delayChosenIsSentAndShownArrivalFarOffRefused() {
        // due at the client at once: late from the start
        long id = server.addOrder(InWork.order(", \"_arrivalMinutes\": 0"));
        ActivityWork work = InWork.take(id);
        // The delay button only appears once the order is late, which zero arrival minutes make
        // true as soon as the order is taken.
        StandIn.await(() -> work.findViewById(R.id.order_set_time_delay) != null && work.findViewById(R.id.order_set_time_delay).getVisibility() == View.VISIBLE);
        work.findViewById(R.id.order_set_time_delay).performClick();
        // Idling commits the switch to FOrderLateArrival so that the instanceof check sees it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info(work) instanceof FOrderLateArrival);
        work.findViewById(R.id.ola_delay_10).performClick();
        StandIn.await(() -> info(work) instanceof FOrderWork && work.findViewById(R.id.order_work_info_timer) != null
                && work.getString(R.string.order_work_time_to_go).equals(((TextView) work.findViewById(R.id.order_work_info_state_text)).getText().toString()));

        JsonObject order = JsonParser.parseString(server.order(id)).getAsJsonObject();
        // due is the time left until indicateDt. With 10 minutes chosen it is just under 600000 ms
        // by the time it is read, so the range (540000, 600000] allows for the time spent in
        // between.
        long due = OffsetDateTime.parse(order.get("indicateDt").getAsString()).toInstant().toEpochMilli() - System.currentTimeMillis();
        assertTrue(due > 9 * 60000 && due <= 10 * 60000);
        // The timer shows the same span in minutes: 00:10, or 00:09 a moment later.
        assertTrue(((TextView) work.findViewById(R.id.order_work_info_timer)).getText().toString().matches("00:(09|10)"));
        // The delay can be chosen only once; afterwards the button is gone.
        assertEquals(View.GONE, work.findViewById(R.id.order_set_time_delay).getVisibility());

        // still a kilometre off: the phone refuses the arrival and the server is not asked
        InWork.fix(InWork.LAT + 0.009, InWork.LON);
        work.findViewById(R.id.ow_button_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(work.getString(R.string.you_are_so_far), ShadowToast.getTextOfLatestToast());
        // The server still holds 2, the status the order had when it was taken, so no arrival was
        // sent.
        assertEquals(2, JsonParser.parseString(server.order(id)).getAsJsonObject().get("status").getAsInt());
    }
}
