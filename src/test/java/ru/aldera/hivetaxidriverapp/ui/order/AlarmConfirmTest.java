/*
 * Tests a reserved preorder's confirmation alarm and the alarm raised when a ride starts far from
 * the client. deliver hands the app's own started intents to the singleTop work screen as new
 * intents. status checks that the server and the app agree on an order's status, so every step
 * waits for both sides before going on.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.ui.order.InWork.LAT;
import static ru.aldera.hivetaxidriverapp.ui.order.InWork.LON;
import static ru.aldera.hivetaxidriverapp.ui.order.InWork.alarm;
import static ru.aldera.hivetaxidriverapp.ui.order.InWork.info;

@RunWith(RobolectricTestRunner.class)
public class AlarmConfirmTest {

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
     * Returns true only when both the server's JSON and the app's order manager hold the status.
     * The trailing comma keeps status 2 from matching a field such as "status":27.
     */
    private boolean status(long id, int status) {
        return server.order(id).contains("\"status\":" + status + ",") && ServiceLocator.getDriverStore().orderManager.findById(id) != null
                && ServiceLocator.getDriverStore().orderManager.findById(id).status == status;
    }

    /** The intent the app starts its work screen with (singleTop: it comes in as a new intent). */
    private void deliver(ActivityWork work, String action) {
        // Each poll pops the next started-activity intent, so intents with other actions are
        // consumed and dropped while the test waits for the wanted one.
        StandIn.await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && action.equals(i.getAction())) work.onNewIntent(i);
            return i != null && action.equals(i.getAction());
        });
        // Idling the main looper lets the fragment transactions begun by onNewIntent commit before
        // callers look up fragments.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reservedOrderConfirmedThenFarFromTheClientStarted() {
        // confirming opens 40 minutes before the time, for 30 minutes: open now
        long id = server.addOrder(InWork.order(", \"preorder\": true, \"inMinutes\": 20, \"driverConfirmPreorderMinutes\": 10, \"driverBeginConfirmPreorderMinutes\": 30"));
        ActivityWork work = InWork.onShift(id);
        InWork.buy(work, id);
        // Reserving the preorder must reach status 7 on both sides before the reserved-status
        // intent is expected.
        StandIn.await(() -> status(id, 7));
        deliver(work, "ACTION_SHOW_ORDER_STATUS_RESERVED");
        StandIn.await(() -> alarm(work) instanceof FOrderAlarmConfirmation);
        alarm(work).getView().findViewById(R.id.oac_button_take).performClick();
        StandIn.await(() -> status(id, 2) && alarm(work) == null && info(work) instanceof FOrderWork);

        InWork.fix(LAT, LON);
        // The driver's fix is exactly the order's start, so the action is accepted and the status
        // moves to 3.
        work.findViewById(R.id.ow_button_action).performClick();
        StandIn.await(() -> status(id, 3));
        // a kilometre away at 36 km/h
        InWork.second();
        InWork.fix(LAT + 0.009, LON, 10);
        deliver(work, "showAlertStatus");
        StandIn.await(() -> alarm(work) instanceof FAlarmAlertStatus);
        alarm(work).getView().findViewById(R.id.order_cancel_ok).performClick();
        StandIn.await(() -> status(id, 4) && info(work) instanceof FTaximeter);
    }
}
