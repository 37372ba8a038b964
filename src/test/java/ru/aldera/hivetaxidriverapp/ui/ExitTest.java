/*
 * Checks how the work screen is left. Back pressed twice on home sends the app to the launcher
 * without finishing it. Exit from the menu or from the home button finishes the activity, brings
 * the WSConnector to STATE_NOT_LAUNCHED and removes the location listener. An ActivityWork started
 * after the exit must reach STATE_READY again and register exactly one listener.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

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
    public void backTwiceOnHomeGoesToTheLauncherAndExitFromMenuOrHomeStopsTheWork() {
        // The permission is granted before the activity is made; the count of one below checks
        // that going on line registered a single location listener.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server.setVersion("1.0");
        ActivityWork work = StandIn.work();
        StandIn.onLine(work);
        LocationManager locations = (LocationManager) work.getSystemService(Context.LOCATION_SERVICE);
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());

        while (shadowOf(work).getNextStartedActivity() != null) ;
        work.onBackPressed();
        // The first back press starts nothing; the second starts a HOME-category intent while the
        // activity stays alive.
        assertNull(shadowOf(work).getNextStartedActivity());
        work.onBackPressed();
        Intent home = shadowOf(work).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(work.isFinishing());

        StandIn.menu(work, R.string.menu_exit);
        assertTrue(work.isFinishing());
        StandIn.await(() -> ServiceLocator.getWsConnector().connectionState == WSConnector.STATE_NOT_LAUNCHED);
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());

        ActivityWork again = StandIn.work();
        StandIn.await(() -> ServiceLocator.getWsConnector().connectionState == WSConnector.STATE_READY);
        // One listener, not two, shows that the exit removed the old one and the new activity
        // added its own.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        again.findViewById(R.id.home_button_exit).performClick();
        assertTrue(again.isFinishing());
        StandIn.await(() -> ServiceLocator.getWsConnector().connectionState == WSConnector.STATE_NOT_LAUNCHED);
    }
}
