/*
 * Tests the alarms that a reserved preorder raises when the server changes it: moving its time
 * shows the time-changed alarm, and setting status 6 shows the cancelled alarm. awaitAlarm waits
 * until the alarm container holds an FAlarm whose text matches a given string resource.
 */
package ru.aldera.hivetaxidriverapp.ui.order;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static ru.aldera.hivetaxidriverapp.ui.order.InWork.alarm;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private boolean status(long id, int status) {
        return server.order(id).contains("\"status\":" + status + ",") && ServiceLocator.getDriverStore().orderManager.findById(id) != null
                && ServiceLocator.getDriverStore().orderManager.findById(id).status == status;
    }

    private void awaitAlarm(ActivityWork work, int text) {
        // The text view is checked for null first, because the fragment can be attached before its
        // view exists.
        StandIn.await(() -> alarm(work) instanceof FAlarm && work.findViewById(R.id.alarm_text) != null
                && work.getString(text).equals(((TextView) work.findViewById(R.id.alarm_text)).getText().toString()));
    }

    @Test
    public void reservedPreorderTimeChangedThenCancelledByTheServer() {
        long id = server.addOrder(InWork.order(", \"preorder\": true, \"inMinutes\": 180"));
        ActivityWork work = InWork.onShift(id);
        InWork.buy(work, id);
        StandIn.await(() -> status(id, 7));
        // Moving the order from 180 to 240 minutes ahead is the change that must raise the
        // time-changed alarm.
        server.changeOrder(id, "{\"inMinutes\": 240}");
        awaitAlarm(work, R.string.time_was_changed);
        work.findViewById(R.id.alarm_close).performClick();
        // Closing the alarm runs a fragment transaction; idling commits it so the alarm container
        // is empty by the time of the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarm(work));
        server.changeOrder(id, "{\"status\": 6}");
        awaitAlarm(work, R.string.order_was_canceled);
    }
}
