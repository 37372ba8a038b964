/*
 * Checks how a new order from the StubServer reaches the driver. With the work screen in front, no
 * notification is made. Once the screen is paused, a notification titled with the pickup address,
 * the beep sound and the AOrderMessageBox activity follow. Tapping the box asks for the offer to
 * be shown and closes the box. Once the driver has taken an order, later orders still notify but
 * open no box, and a box left alone closes within 15 s.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import androidx.test.platform.app.InstrumentationRegistry;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.network.WSOrderTryTake;
import ru.aldera.hivetaxidriverapp.ui.AOrderMessageBox;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderNotifierTest {

    /**
     * An order body without an id, which addOrder splices in. The first route point is the pickup:
     * its city, street and the house inside the point name's escaped JSON make up the address that
     * is shown.
     */
    static final String ORDER = "{\"tariffId\": 1, \"preorder\": false, \"departmentId\": 1, \"route\": {\"route\": ["
            + "{\"id\": 2, \"cityName\": \"Москва\", \"cityShortName\": \"г.\", \"streetName\": \"Арбат\", \"shortName\": \"ул.\", \"point\": {\"id\": 2, \"name\": \"{\\\"house\\\": \\\"10\\\"}\", \"point\": {\"type\": \"Point\", \"coordinates\": [37.5977, 55.7517]}}},"
            + "{\"id\": 1, \"cityName\": \"Москва\", \"cityShortName\": \"г.\", \"streetName\": \"Тверская\", \"shortName\": \"ул.\", \"point\": {\"id\": 1, \"name\": \"{\\\"house\\\": \\\"1\\\"}\", \"point\": {\"type\": \"Point\", \"coordinates\": [37.6131, 55.7576]}}}]}}";

    private StubServer server;

    private long addOrder(long id) {
        // substring(1) drops the leading brace, so id 80001 gives {"id": 80001, "tariffId": 1,
        // ...}.
        return server.addOrder("{\"id\": " + id + ", " + ORDER.substring(1));
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void aNewOrderInTheBackgroundNotifiesSoundsAndOpensTheBoxUnlessTheDriverHasAnOrder() {
        ActivityWork work = StandIn.work();
        StandIn.onLine(work);
        NotificationManager notifications = (NotificationManager) work.getSystemService(Context.NOTIFICATION_SERVICE);
        long inFront = addOrder(80001);
        // Waiting until the app holds the order shows that it arrived before the test checks that
        // no notification was made.
        StandIn.await(() -> ServiceLocator.getDriverStore().orderManager.findById(inFront) != null);
        assertEquals(0, shadowOf(notifications).size());

        // Pausing the work screen is what puts the next order in the background.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(work);
        while (shadowOf(work).getNextStartedActivity() != null) ;
        // Clears the earlier plays so that the beep check below belongs to this order.
        shadowOf(ServiceLocator.getSoundPlayer().soundPool).clearPlayed();
        long id = addOrder(80002);
        StandIn.await(() -> shadowOf(notifications).size() == 1);
        // The title is the first route point as city short name, city, street short name, street
        // and house.
        assertEquals("г. Москва, ул. Арбат, 10", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
        StandIn.await(() -> shadowOf(ServiceLocator.getSoundPlayer().soundPool).wasResourcePlayed(R.raw.beep));
        Intent box = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AOrderMessageBox.class.getName(), box.getComponent().getClassName());
        AOrderMessageBox message = Robolectric.buildActivity(AOrderMessageBox.class, box).setup().get();
        assertEquals("г. Москва, ул. Арбат, 10", ((TextView) message.findViewById(R.id.message_box_address)).getText().toString());
        message.findViewById(R.id.message_box).performClick();
        Intent open = shadowOf(message).getNextStartedActivity();
        // The box hands the order on with the action SHOW_OFFER_ORDER and its id in orderId, then
        // finishes itself.
        assertEquals("SHOW_OFFER_ORDER", open.getAction());
        assertEquals(id, open.getLongExtra("orderId", 0));
        assertTrue(message.isFinishing());

        // The wait needs the taken order in group 2 of the order manager and no notification left.
        WSOrderTryTake.request(id);
        StandIn.await(() -> ServiceLocator.getDriverStore().orderManager.findByIdInGroup(id, 2) != null
                && shadowOf(notifications).size() == 0);
        addOrder(80003);
        StandIn.await(() -> shadowOf(notifications).size() == 1);
        // With an order taken, a new order still notifies but starts no box.
        assertNull(shadowOf(work).getNextStartedActivity());

        // A second box built from the earlier intent and never tapped. After 15 s of idling the
        // main looper it must be finishing by itself.
        AOrderMessageBox unanswered = Robolectric.buildActivity(AOrderMessageBox.class, box).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(unanswered.isFinishing());
    }
}
