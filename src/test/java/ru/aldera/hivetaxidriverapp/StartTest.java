package ru.aldera.hivetaxidriverapp;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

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
}
