/*
 * Exercises FOrderInfo opened from the orders lists: taking a free order, reserving a preorder,
 * and orders that cannot be taken or stop being available. The static helpers are shared with
 * OfferTest. in looks up a container's fragment, openOrder clicks a home counter and then the
 * order's row, and row finds that row by laying out the matching tab's ListView. Server state is
 * checked through the JSON text returned by StubServer.order, matching status and driver fields as
 * substrings.
 */
package ru.aldera.hivetaxidriverapp.ui.orderinfo;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.FHome;
import ru.aldera.hivetaxidriverapp.ui.order.FOrderWork;
import ru.aldera.hivetaxidriverapp.ui.orderslist.FOrdersTabs;
import ru.aldera.hivetaxidriverapp.ui.orderslist.HOrderListView;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderInfoTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** On line, with the car popup's hide animation run out while its home screen is still shown. */
    static void onLine(ActivityWork work) {
        StandIn.onLine(work);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Fragment in(ActivityWork work, int container) {
        // May return a fragment whose view is not created yet; callers only test its type.
        return work.getSupportFragmentManager().findFragmentById(container);
    }

    /** Opens the orders tab (home counter 1, 2 or 3) and clicks the row of the order. */
    static FOrderInfo openOrder(ActivityWork work, int counter, int type, long orderId) {
        TextView count = work.findViewById(counter);
        // The counter is clicked only after it shows a nonzero count of orders.
        StandIn.await(() -> !"0".equals(count.getText().toString()));
        count.performClick();
        StandIn.await(() -> row(work, type, orderId) != null);
        View row = row(work, type, orderId);
        ListView list = (ListView) row.getParent();
        // performItemClick passes the row and its adapter position to the list's item-click
        // listener, as a tap would.
        list.performItemClick(row, list.getPositionForView(row), 0);
        StandIn.await(() -> in(work, R.id.work_info_fragment_container) instanceof FOrderInfo);
        return (FOrderInfo) in(work, R.id.work_info_fragment_container);
    }

    /** The row of the order in the list of the given type (1 current, 2 preorders, 3 mine) of the orders tabs on top. */
    static View row(ActivityWork work, int type, long orderId) {
        // Returns null until FOrdersTabs is in the top container, which keeps the awaits in
        // openOrder waiting.
        if (!(in(work, R.id.work_top_fragment_container) instanceof FOrdersTabs)) return null;
        for (Fragment f : in(work, R.id.work_top_fragment_container).getChildFragmentManager().getFragments()) {
            // Only list fragments of the wanted orderlistType whose views exist are searched; the
            // other child fragments are skipped.
            if (!(f instanceof ListFragment) || f.getArguments().getInt("orderlistType") != type || f.getView() == null) continue;
            ListView list = ((ListFragment) f).getListView();
            // A ListView has no child rows until it is measured and laid out; 480 by 2000 pixels
            // is taken as the screen size.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 2000);
            // Each row's tag is cast to its HOrderListView holder, which carries the order id
            // compared here.
            for (int i = 0; i < list.getChildCount(); i++)
                if (((HOrderListView) list.getChildAt(i).getTag()).orderId == orderId) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void takingAFreeOrderOpensItsWorkScreen() {
        ActivityWork work = StandIn.work();
        onLine(work);
        // The current-orders counter opens list type 1, where the free order 70001 is listed.
        FOrderInfo info = openOrder(work, R.id.homepagemod_actual_orders_empty, 1, 70001);
        info.ioButtonBuy.performClick();
        StandIn.await(() -> in(work, R.id.work_info_fragment_container) instanceof FOrderWork);
        // Taking the order must set status 2 on the server and assign driver 1001.
        assertTrue(server.order(70001).contains("\"status\":2"));
        assertTrue(server.order(70001).contains("\"_driver\":1001"));
    }

    @Test
    public void reservingAPreorderMovesItToMyOrders() {
        ActivityWork work = StandIn.work();
        // Off shift, the preorder counter opens list type 2, and the button offers a reservation
        // rather than taking the order.
        FOrderInfo info = openOrder(work, R.id.homepagemod_time_orders_empt, 2, 70004);
        assertEquals(work.getString(R.string.order_info_reserv_button), info.ioButtonBuy.getText().toString());
        info.ioButtonBuy.performClick();
        // Reservation shows as status 7 on the server and as a row in list type 3, the driver's
        // own.
        StandIn.await(() -> server.order(70004).contains("\"status\":7"));
        StandIn.await(() -> row(work, 3, 70004) != null);
        assertTrue(server.order(70004).contains("\"_driver\":1001"));
    }

    @Test
    public void anOrderNotToBeHadIsNotTaken() {
        ActivityWork work = StandIn.work();
        // off shift, a free order's buy button sends the driver home to go on line
        FOrderInfo info = openOrder(work, R.id.homepagemod_actual_orders_empty, 1, 70002);
        assertEquals(work.getString(R.string.order_info_begin_shift), info.ioButtonBuy.getText().toString());
        info.ioButtonBuy.performClick();
        StandIn.await(() -> in(work, R.id.work_top_fragment_container) instanceof FHome);
        // The server's record keeps status 1 with no driver, so the button did not take the order.
        assertTrue(server.order(70002).contains("\"status\":1") && !server.order(70002).contains("_driver"));

        // an order that goes to another driver leaves the list and closes its screen
        openOrder(work, R.id.homepagemod_actual_orders_empty, 1, 70001);
        // Offering 70001 to driver 1002 takes it away from this driver: the info screen closes and
        // the manager no longer finds the order.
        server.addOffer(70001, 1002, 60);
        StandIn.await(() -> in(work, R.id.work_info_fragment_container) == null);
        assertNull(ServiceLocator.getDriverStore().orderManager.findById(70001));
    }
}
