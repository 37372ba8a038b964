/*
 * Robolectric tests of ActivityStart's routing: with no stored identity it opens the registration
 * start screen, with one it opens the PIN screen; and a check that the registration screen opens
 * with the default zone at UTC+14.
 */
package ru.aldera.hivetaxidriverapp;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Returns the class name of the activity this one started next; if none was started,
     * getComponent is called on null and the test fails with an exception.
     */
    private static String next(ActivityStart activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    @Test
    public void startRoutesByCredentials() {
        assertEquals(ActivityStartRegistration.class.getName(), next(Robolectric.setupActivity(ActivityStart.class)));

        ServiceLocator.getAppStorage().setIdentity("drv-1001");
        assertEquals(ActivityInitPin.class.getName(), next(Robolectric.setupActivity(ActivityStart.class)));
    }

    /** The day/night theme is worked out from the zone before the first fix, also at +14 hours. */
    @Test
    public void startScreenOpensInTheZoneOfPlus14Hours() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is process-wide, so it is restored in finally for the tests that
        // follow; this test passes as long as setup throws nothing.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        try {
            Robolectric.setupActivity(ActivityStartRegistration.class);
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
