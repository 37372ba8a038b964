/*
 * Tests a cash ride from taking the order to payment. It checks the route length on the info tab,
 * the meter's starting fare, and the movement and idle time counted into the check's details. It
 * then checks the bonus confirmation and the driver's final balance. order re-reads the server's
 * JSON on each call, and units reads one item's units from the order's check.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.aldera.hivetaxidriverapp.ui.order.InWork.LAT;
import static ru.aldera.hivetaxidriverapp.ui.order.InWork.LON;
import static ru.aldera.hivetaxidriverapp.ui.order.InWork.info;

@RunWith(RobolectricTestRunner.class)
public class OrderWorkTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * The JSON is parsed afresh on each call, so every check sees the server's current state.
     */
    private JsonObject order(long id) {
        return JsonParser.parseString(server.order(id)).getAsJsonObject();
    }

    private float units(long id, int item) {
        // Walks the check's details looking for the matching id. A missing item yields 0, which
        // fails the positive checks in the test.
        for (JsonElement d : order(id).getAsJsonObject("parameters").getAsJsonObject("check").getAsJsonArray("details"))
            if (d.getAsJsonObject().get("id").getAsInt() == item) return d.getAsJsonObject().get("units").getAsFloat();
        return 0;
    }

    @Test
    public void arrivedRideCountedFinishedAndPaidWithBonuses() {
        long id = server.addOrder(InWork.order(", \"paymentType\": \"cash\", \"parameters\": {\"payWithBonuses\": 100}"));
        ActivityWork work = InWork.take(id);
        // the route row gives the route's length in km
        StandIn.await(() -> info(work).getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FOrderWorkInfo && f.getView() != null));
        View tab = info(work).getChildFragmentManager().getFragments().stream().filter(f -> f instanceof FOrderWorkInfo).findFirst().get().getView();
        assertEquals("1.8 км", ((TextView) tab.findViewById(R.id.order_info_option_name_value)).getText().toString());
        InWork.ride(work, server, id);
        assertEquals(4, order(id).get("status").getAsInt());
        // The meter starts at 399, which is 250 + 149, before any distance or time is counted.
        assertEquals("399", ((TextView) work.findViewById(R.id.ows_inprogress_money)).getText().toString());

        // 25 m north a second apart, twice; then a second and more of idle
        InWork.second();
        InWork.fix(LAT, LON);
        InWork.second();
        // The two fixes, each 0.000225 degrees apart, add 2 × 25 m = 0.05 km, which is the value
        // item 4 must hold within 0.005.
        InWork.fix(LAT + 0.000225, LON);
        InWork.second();
        InWork.fix(LAT + 0.00045, LON);
        InWork.second();
        // Idle starts after the last movement and runs for two seconds before the ride is
        // finished.
        work.findViewById(R.id.tt_button_idle).performClick();
        InWork.second();
        InWork.second();
        // The fare is read by joining the rubles and kopecks views with a point; for example,
        // "399" and "50" give 399.50.
        float meter = Float.parseFloat(((TextView) work.findViewById(R.id.ows_inprogress_money)).getText() + "." + ((TextView) work.findViewById(R.id.ows_inprogress_money_kop)).getText());
        work.findViewById(R.id.tt_button_finish).performClick();
        // The check details are asserted only after the finish screen shows, by which time the
        // server holds them.
        StandIn.await(() -> info(work) instanceof FOrderWorkFinish && work.findViewById(R.id.owf_action_button) != null);
        assertEquals(0.05f, units(id, 4), 0.005f);
        assertTrue(units(id, 5) > 0 && units(id, 6) >= 0.03f);

        work.findViewById(R.id.owf_action_button).performClick();
        StandIn.await(() -> InWork.alarm(work) instanceof FConfirmBonus && work.findViewById(R.id.cb_money) != null);
        assertEquals("100", ((TextView) work.findViewById(R.id.cb_money)).getText().toString());
        // an emptied amount is not taken
        ((TextView) work.findViewById(R.id.cb_money)).setText("");
        work.findViewById(R.id.cb_button_accept).performClick();
        // No wait is needed here, because an empty amount sends nothing and FConfirmBonus stays in
        // place.
        assertTrue(InWork.alarm(work) instanceof FConfirmBonus);
        ((TextView) work.findViewById(R.id.cb_money)).setText("100");
        work.findViewById(R.id.cb_button_accept).performClick();
        StandIn.await(() -> order(id).get("status").getAsInt() == 5 && info(work) == null);
        // the server's fare is the meter's (the minimum 250, Подача 149, the ride's km and minutes and the idle, a moment on),
        // 100 of it paid in bonuses: those come in, 10 % commission goes out
        float cost = order(id).getAsJsonObject("parameters").get("cost").getAsFloat();
        // The server's own fare must match the meter to within half a ruble.
        assertEquals(meter, cost, 0.5f);
        // The bonus 100 comes in and a tenth of the cost goes out; for example, a cost of 400
        // would leave 1500 + 100 - 40 = 1560.
        assertEquals(1500 + 100 - cost / 10, server.balance(1001), 0.01f);
    }
}
