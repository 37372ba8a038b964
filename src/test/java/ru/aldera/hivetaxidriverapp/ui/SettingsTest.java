/*
 * Walks the settings page. Each row opens a dialog or toggles in place, stores the choice in
 * App.settings and shows it in the row's text. Some choices recreate ActivityWork, so setUp
 * registers lifecycle callbacks that point work at each new instance, and the test compares old
 * and new references to detect a recreation. Deleting the profile lands on ActivityStart with the
 * identity cleared. Another driver then logs in by code, and home must list only that driver's
 * car.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityLogin;
import ru.aldera.hivetaxidriverapp.ui.registration.LoginTest;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubServer server;
    private ActivityWork work;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        work = StandIn.work();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Only onActivityCreated acts: every new ActivityWork, including one made by a
            // recreate, becomes work, so text and choose always look at the live screen.
            public void onActivityCreated(Activity a, Bundle b) { if (a instanceof ActivityWork) work = (ActivityWork) a; }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private String text(int id) {
        return ((TextView) work.findViewById(id)).getText().toString();
    }

    /** Clicks the row, picks the item (if any) in the dialog it opens, then its button (if any). */
    private void choose(int row, int item, int button) {
        work.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog may be a support-library or a framework AlertDialog, and the list view is
        // fetched through whichever class it is.
        boolean compat = d instanceof android.support.v7.app.AlertDialog;
        // An item below 0 means no item is clicked; item serves as both position and id.
        if (item >= 0) (compat ? ((android.support.v7.app.AlertDialog) d).getListView() : ((AlertDialog) d).getListView()).performItemClick(null, item, item);
        // DialogInterface button constants are negative, so 0 means that no button is pressed.
        if (button != 0) ((AlertDialog) d).getButton(button).performClick();
        // Idling the main looper lets posted work, such as a recreate, run before the caller
        // asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsAreStoredShownAndDeleteProfileGoesBackToStart() {
        // Waits until the driver config gives order notification mode 1 before the page is opened.
        StandIn.await(() -> ServiceLocator.getDriverStore().config.getOrderNotificationMode() == 1);
        StandIn.menu(work, R.string.menu_settings);
        // the seed's dispatcher sets "enabled": the order box is fixed on by the administrator
        assertEquals(work.getString(R.string.enabled_box_admin), text(R.id.settings_box_order_value));
        assertFalse(work.findViewById(R.id.settings_box_order).isClickable());

        // Flips between the two map types: stored 0 gives 1, shown as OSM; stored 1 gives 0, shown
        // as Google.
        int maps = 1 - App.settings.getDefaultMapsType();
        choose(R.id.settings_maps, maps, DialogInterface.BUTTON_POSITIVE);
        assertEquals(maps, App.settings.getDefaultMapsType());
        assertEquals(maps == 0 ? "Google" : "OSM", text(R.id.settings_maps_value));
        // OK with no new choice keeps the stored type
        choose(R.id.settings_maps, -1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(maps, App.settings.getDefaultMapsType());

        // The navigation list applies item 2 on click, with no button pressed, and stores dgis as
        // its id.
        choose(R.id.settings_navi_system, 2, 0);
        assertEquals("dgis", App.settings.getNaviListId());
        assertEquals("2ГИС", text(R.id.settings_navi_value));

        boolean preorders = App.settings.getBooleanValue("enabled_pre_order");
        // The pre-order row flips on each click, and its caption shows the new state.
        work.findViewById(R.id.settings_enabled_pre_order).performClick();
        assertEquals(!preorders, App.settings.getBooleanValue("enabled_pre_order"));
        assertEquals(work.getString(preorders ? R.string.of_all_caps : R.string.on_all_caps), text(R.id.settings_text_enabled_pre_order));

        App.settings.setAutoScreenEnabled(true);
        // With auto screen on, OK without a choice leaves it on.
        choose(R.id.settings_night_mode, -1, DialogInterface.BUTTON_POSITIVE);
        assertTrue(App.settings.isAutoScreenEnabled());
        ActivityWork before = work;
        // Choosing item 1 recreates the activity, so work now refers to a new instance whose row
        // reads night.
        choose(R.id.settings_night_mode, 1, DialogInterface.BUTTON_POSITIVE);
        assertNotEquals(before, work);
        assertEquals(1, App.settings.getThemeScreenItem());
        assertEquals("Ночной", text(R.id.settings_text_night_mode));

        before = work;
        // The negative button stores -1 for the new-order setting, shown as the default text, and
        // it also recreates the activity.
        choose(R.id.settings_new_order, -1, DialogInterface.BUTTON_NEGATIVE);
        assertNotEquals(before, work);
        assertEquals(-1, App.settings.getIntValue("got_new_order"));
        assertEquals(work.getString(R.string.default_settings), text(R.id.settings_new_order_value));

        choose(R.id.settings_profil_delete, -1, DialogInterface.BUTTON_POSITIVE);
        Intent next;
        while ((next = shadowOf(work).getNextStartedActivity()).getComponent() == null) ;
        assertEquals(ActivityStart.class.getName(), next.getComponent().getClassName());
        assertTrue(work.isFinishing());
        assertNull(ServiceLocator.getAppStorage().getIdentity());
        // Deleting the profile also returns the theme to item 0.
        assertEquals(0, App.settings.getThemeScreenItem());

        // the next driver logs in by its code on the same device: home lists only its own car
        ActivityLogin login = LoginTest.open(R.id.preparing_login);
        EditText code = login.findViewById(R.id.login_code);
        // The server issues a login code for a second phone number; sending it through the editor
        // action logs in as drv-1002.
        code.setText(server.issueLoginCode("+79167654321"));
        code.onEditorAction(EditorInfo.IME_ACTION_SEND);
        StandIn.await(() -> "drv-1002".equals(ServiceLocator.getAppStorage().getIdentity()));
        // Home for driver "102" must show a single car once its list fills, so no car of the
        // previous driver remains.
        ViewGroup cars = StandIn.work("102", "4321").findViewById(R.id.homepagemod_car_list);
        StandIn.await(() -> cars.getChildCount() > 0);
        assertEquals(1, cars.getChildCount());
    }
}
