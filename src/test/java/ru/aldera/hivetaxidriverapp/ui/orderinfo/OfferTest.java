/*
 * Checks how an offer that the StubServer pushes to driver 1001 is shown and answered. The offer
 * helper queues the offer on the server and waits for the started SHOW_OFFER_ORDER intent. It
 * hands that intent to ActivityWork.onNewIntent and returns the FOrderInfo that opens in the extra
 * container for that order id. Accepting must open FOrderWork and assign the driver; declining, or
 * letting a five-second offer lapse, must leave the order unassigned and group 3 empty.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWork;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OfferTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Offers the order to driver 1001 and opens the offer as the app's own notice does (SHOW_OFFER_ORDER to ActivityWork). */
    private FOrderInfo offer(ActivityWork work, long orderId, int ttlSeconds) {
        server.addOffer(orderId, 1001, ttlSeconds);
        Intent[] shown = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since captured locals
        // must be effectively final; each call consumes an intent, so intents with other actions
        // are skipped.
        StandIn.await(() -> (shown[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && "SHOW_OFFER_ORDER".equals(shown[0].getAction()));
        // Delivered by hand because Robolectric only records started activities and does not route
        // them to the running one.
        work.onNewIntent(shown[0]);
        // Matching the order id keeps a FOrderInfo left over from an earlier offer in the same
        // test from satisfying the wait.
        StandIn.await(() -> OrderInfoTest.in(work, R.id.work_extra_fragment_container) instanceof FOrderInfo
                && ((FOrderInfo) OrderInfoTest.in(work, R.id.work_extra_fragment_container)).orderId == orderId);
        return (FOrderInfo) OrderInfoTest.in(work, R.id.work_extra_fragment_container);
    }

    @Test
    public void acceptingAnOfferOpensTheOrdersWorkScreen() {
        ActivityWork work = StandIn.work();
        OrderInfoTest.onLine(work);
        FOrderInfo info = offer(work, 70003, 60);
        // Before it is answered, the buy button reads as the confirm label.
        assertEquals(work.getString(R.string.order_info_confirm_button), info.ioButtonBuy.getText().toString());
        info.ioButtonBuy.performClick();
        StandIn.await(() -> OrderInfoTest.in(work, R.id.work_info_fragment_container) instanceof FOrderWork);
        assertTrue(server.order(70003).contains("\"_driver\":1001"));
    }

    @Test
    public void declinedAndExpiredOffersLeaveTheDriver() {
        ActivityWork work = StandIn.work();
        OrderInfoTest.onLine(work);
        FOrderInfo info = offer(work, 70003, 60);
        info.ioButtonCancel.performClick();
        // Declining must empty group 3 locally, and the server's record must lose any offer mark.
        StandIn.await(() -> ServiceLocator.getDriverStore().orderManager.copyListByGroup(3).isEmpty());
        assertFalse(server.order(70003).contains("_offer"));

        String confirm = work.getString(R.string.order_info_confirm_button);
        // A five-second lifetime lets the offer lapse within the wait below.
        FOrderInfo expiring = offer(work, 70001, 5);
        assertEquals(confirm, expiring.ioButtonBuy.getText().toString());
        // the offer's deadline passes: the screen no longer offers it, and the order is free again
        StandIn.await(() -> !(OrderInfoTest.in(work, R.id.work_extra_fragment_container) instanceof FOrderInfo)
                || !confirm.equals(expiring.ioButtonBuy.getText().toString()));
        // After the lapse the order is neither in group 3 nor offered to or assigned to anyone on
        // the server.
        assertTrue(ServiceLocator.getDriverStore().orderManager.copyListByGroup(3).isEmpty());
        assertFalse(server.order(70001).contains("_offer") || server.order(70001).contains("_driver"));
    }
}
