/*
 * Checks the list of stands on the home screen. The list opens only when the driver is on line.
 * Registering at a stand shows the stand on home with its queue and total, and picking the first
 * row unregisters. openStands waits for all three rows, so each reopen shows the counts as they
 * are at that moment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StandsTest {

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

    private ViewGroup openStands() {
        work.findViewById(R.id.homepagemod_stand_placement).performClick();
        // The list counts as ready only once it exists and has three rows, the not-a-parking-lot
        // entry first.
        StandIn.await(() -> work.findViewById(R.id.ss_list) != null && ((ViewGroup) work.findViewById(R.id.ss_list)).getChildCount() == 3);
        return work.findViewById(R.id.ss_list);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void standListRegisterAndUnregisterOnlyOnLine() {
        StandIn.await(() -> ServiceLocator.getWsConnector().connectionState == 5);
        work.findViewById(R.id.homepagemod_stand_placement).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Off line, a click on the stand button leaves no list on screen, even after the looper
        // has idled.
        assertNull(work.findViewById(R.id.ss_list));

        StandIn.onLine(work);
        ViewGroup list = openStands();
        assertEquals(work.getString(R.string.not_parking_lot), text(list.getChildAt(0), R.id.ss_item_name));
        assertEquals("Белорусский вокзал", text(list.getChildAt(1), R.id.ss_item_name));
        assertEquals("0", text(list.getChildAt(1), R.id.ss_item_total));

        // Clicking a stand row registers there: the list closes, and home shows the stand with
        // queue 1 and total 1.
        list.getChildAt(1).performClick();
        StandIn.await(() -> work.findViewById(R.id.ss_list) == null);
        assertEquals("Белорусский вокзал", ((TextView) work.findViewById(R.id.homepagemod_stand_name)).getText().toString());
        assertEquals("1", ((TextView) work.findViewById(R.id.homepagemod_stand_queue)).getText().toString());
        assertEquals("1", ((TextView) work.findViewById(R.id.homepagemod_stand_total)).getText().toString());
        assertTrue(work.findViewById(R.id.sub_stand).isShown());

        list = openStands();
        assertEquals("1", text(list.getChildAt(1), R.id.ss_item_queue));
        // Once registered, the row shows the driver's queue place, and the total gets a " | "
        // prefix.
        assertEquals(" | 1", text(list.getChildAt(1), R.id.ss_item_total));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ss_item_selected).getVisibility());
        // The first row unregisters: the home stand panel hides, the stand's total falls back to 0
        // and the selection mark moves to the first row.
        list.getChildAt(0).performClick();
        StandIn.await(() -> work.findViewById(R.id.ss_list) == null);
        assertFalse(work.findViewById(R.id.sub_stand).isShown());
        list = openStands();
        assertEquals("0", text(list.getChildAt(1), R.id.ss_item_total));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ss_item_selected).getVisibility());
    }
}
