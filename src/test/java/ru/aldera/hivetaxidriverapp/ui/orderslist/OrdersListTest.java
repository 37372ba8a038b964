/*
 * Checks the orders tabs filled from the StubServer: how orders split across the current, preorder
 * and own lists, a pushed order arriving, the sort toggle, and the radar switch's filter.
 * openCurrentOrders waits for the home counter to read 3 and for the tabs to hold the type 3 list.
 * list finds a tab fragment by its orderlistType argument, and ids reads order ids straight from
 * its adapter, so the checks need no row layout.
 */
package ru.aldera.hivetaxidriverapp.ui.orderslist;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrdersListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The current orders tab, opened from the home screen's counter once the server's views arrived. */
    private static FOrdersTabs openCurrentOrders() {
        ActivityWork work = StandIn.work();
        TextView current = work.findViewById(R.id.homepagemod_actual_orders_empty);
        // 3 is the count of current orders the server starts with: 70001, 70002 and 70003, as the
        // next test asserts.
        StandIn.await(() -> "3".equals(current.getText().toString()));
        current.performClick();
        Fragment[] tabs = new Fragment[1];
        StandIn.await(() -> (tabs[0] = work.getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container)) instanceof FOrdersTabs
                && list((FOrdersTabs) tabs[0], 3) != null);
        return (FOrdersTabs) tabs[0];
    }

    static OrdersListFragment list(FOrdersTabs tabs, int type) {
        for (Fragment f : tabs.getChildFragmentManager().getFragments())
            if (f instanceof OrdersListFragment && f.getArguments().getInt("orderlistType") == type)
                return (OrdersListFragment) f;
        return null;
    }

    static List<Long> ids(OrdersListFragment list) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getListAdapter().getCount(); i++)
            ids.add(((ActiveOrder) list.getListAdapter().getItem(i)).id);
        return ids;
    }

    @Test
    public void pushedOrdersFillTheTabsAndSortByDistance() {
        FOrdersTabs tabs = openCurrentOrders();
        assertEquals(Arrays.asList(70003L, 70002L, 70001L), ids(list(tabs, 1)));
        assertEquals(Arrays.asList(70004L), ids(list(tabs, 2)));
        assertEquals(Arrays.asList(), ids(list(tabs, 3)));
        // A new order with tariff 2 and two route points, each given as longitude then latitude,
        // the GeoJSON Point order.
        long pushed = server.addOrder("{\"tariffId\": 2, \"route\": {\"route\": [{\"point\": {\"point\": {\"type\": \"Point\", \"coordinates\": [37.6175, 55.756]}}}, {\"point\": {\"point\": {\"type\": \"Point\", \"coordinates\": [37.5297, 55.7903]}}}]}}");
        StandIn.await(() -> ids(list(tabs, 1)).size() == 4);
        // The first tab's title tracks the size of the current list.
        assertEquals("4", tabs.tabNames[0].getText().toString());

        list(tabs, 1).sortButton.performClick();
        // The first press gives the pushed order, then 70001, 70002, 70003; the second press puts
        // 70003, 70002, 70001 back, with the pushed order first both times.
        assertEquals(Arrays.asList(pushed, 70001L, 70002L, 70003L), ids(list(tabs, 1)));
        list(tabs, 1).sortButton.performClick();
        assertEquals(Arrays.asList(pushed, 70003L, 70002L, 70001L), ids(list(tabs, 1)));
    }

    @Test
    public void radarSwitchAppliesItsFilterToTheCurrentView() {
        FOrdersTabs tabs = openCurrentOrders();
        tabs.switcher.performClick();
        // the first template's radius, 0.5 km, leaves the one order within it
        StandIn.await(() -> ids(list(tabs, 1)).equals(Arrays.asList(70001L)));
        // Turning the radar on is saved as radarEnabled, and the tab title follows the filtered
        // list down to 1.
        assertTrue(ServiceLocator.getDriverStore().settings.loadSettings().radarEnabled);
        assertEquals("1", tabs.tabNames[0].getText().toString());
    }
}
