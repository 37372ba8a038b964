/*
 * Test helpers that bring up a StubServer, log a driver in through the real screens under
 * Robolectric, put it on line, take an order and click menu rows. Each step drives the UI, then
 * waits with await, which runs the main looper until a condition about the app's state holds,
 * since server replies arrive on other threads. start must come first in a test; work then returns
 * the ActivityWork that the other helpers take.
 */
package ru.aldera.hivetaxidriverapp;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server started for a test, and a wait that runs the main looper meanwhile. */
public final class StandIn {

    private StandIn() {
    }

    /**
     * Starts the stand-in server on a free port and points the app's server settings at it. The
     * app's singletons of an earlier test of the class go, and the day/night theme stops following
     * the real clock (it would recreate the work screen at some times of day).
     */
    public static StubServer start() throws Exception {
        ServiceLocator.resetAll();
        App.settings.setAutoScreenEnabled(false);
        // Port 0 lets the server take any free port; the websocket list and the HTTP URL are then
        // both set to the port it got.
        StubServer server = StubServer.start(0);
        AppConfig.wsServers = new String[]{"127.0.0.1:" + server.getPort()};
        AppConfig.httpUrl = "https://127.0.0.1:" + server.getPort();
        return server;
    }

    /**
     * Logs the seed's driver 1001 in as a driver does: the identity stored by the login, then from
     * ActivityStart the callsign and the PIN on ActivityInitPin; returns the work screen it opens.
     */
    public static ActivityWork work() {
        // With an identity stored, ActivityStart routes to the PIN screen, as StartTest checks.
        ServiceLocator.getAppStorage().setIdentity("drv-1001");
        ServiceLocator.getAppStorage().setSecret("Y3AoHRxh0ZXEsJ9wg0vH4JH6L/D5X9MMAvmxxqL6JFX=");
        return work("101", "1234");
    }

    /** From ActivityStart with the stored login: the callsign and the PIN on ActivityInitPin; returns the work screen it opens. */
    public static ActivityWork work(String callsign, String pinCode) {
        // screens started earlier and taken by no test (e.g. ActivityStart after a login) go first
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // ActivityStart must start ActivityInitPin; that intent is then used to build the PIN
        // screen.
        Intent start = shadowOf(Robolectric.setupActivity(ActivityStart.class)).getNextStartedActivity();
        assertEquals(ActivityInitPin.class.getName(), start.getComponent().getClassName());
        ActivityInitPin pin = Robolectric.buildActivity(ActivityInitPin.class, start).setup().get();
        ((EditText) pin.findViewById(R.id.callsign_value)).setText(callsign);
        // The PIN field appears only after the callsign is sent, so the helper waits for it rather
        // than reading it at once.
        pin.findViewById(R.id.send_fv_pin).performClick();
        await(() -> pin.findViewById(R.id.pin_value) != null);
        EditText pinValue = pin.findViewById(R.id.pin_value);
        pinValue.setText(pinCode);
        // The keyboard's done action submits the PIN; the next screen starts later, so the helper
        // peeks until an intent is queued.
        pinValue.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> shadowOf(pin).peekNextStartedActivity() != null);
        // get, not peek, takes the intent off the queue, so it is not seen again.
        Intent work = shadowOf(pin).getNextStartedActivity();
        assertEquals(ActivityWork.class.getName(), work.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityWork.class, work).setup().get();
    }

    /** The start screen as ActivityStart opens it with nothing stored, once its one-second timer has run out. */
    public static ActivityStartRegistration startScreen() {
        // With nothing stored, ActivityStart starts ActivityStartRegistration, built here from
        // that intent; one second of looper time then fires its timer.
        Intent next = shadowOf(Robolectric.setupActivity(ActivityStart.class)).getNextStartedActivity();
        ActivityStartRegistration start = Robolectric.buildActivity(ActivityStartRegistration.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        return start;
    }

    /** Puts the logged-in driver on line as FHome does: the first car of its car list clicked, then on shift (1), the popup closed. */
    public static void onLine(ActivityWork work) {
        android.view.ViewGroup cars = work.findViewById(R.id.homepagemod_car_list);
        // The car list is filled later, so its first row cannot be clicked until at least one
        // child exists.
        await(() -> cars.getChildCount() > 0 && ServiceLocator.getWsConnector().connectionState == 5);
        cars.getChildAt(0).performClick();
        await(() -> ServiceLocator.getDriverStore().stateCode == 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Takes a free order as the driver does: its info screen, then the buy button; waits until the order is the driver's (2) and its work screen shows. */
    public static void take(ActivityWork work, long orderId) {
        // showOrderInfoIfExists is retried in the loop until it reports success.
        await(() -> work.showOrderInfoIfExists(orderId));
        shadowOf(Looper.getMainLooper()).idle();
        // The buy button lives in the fragment shown in the extra container, which the idle above
        // has attached.
        work.getSupportFragmentManager().findFragmentById(R.id.work_extra_fragment_container).getView().findViewById(R.id.io_button_buy).performClick();
        // findById is checked for null before status is read, because the order may not be known
        // yet.
        await(() -> ServiceLocator.getDriverStore().orderManager.findById(orderId) != null && ServiceLocator.getDriverStore().orderManager.findById(orderId).status == 2
                && work.getSupportFragmentManager().findFragmentById(R.id.work_info_fragment_container) instanceof ru.aldera.hivetaxidriverapp.ui.order.FOrderWork);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the navigation drawer's row with this label (e.g. R.string.menu_settings); the drawer closes meanwhile. */
    public static void menu(ActivityWork work, int label) {
        // Rows are matched by label text against the resource string, so the match follows the
        // current locale.
        android.view.ViewGroup rows = work.findViewById(R.id.lmenu_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            android.widget.TextView row = rows.getChildAt(i).findViewById(R.id.lmenu_item_label);
            // Rows without a label view are skipped.
            if (row != null && row.getText().toString().equals(work.getString(label))) {
                rows.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
                return;
            }
        }
        throw new AssertionError("no menu row " + work.getString(label));
    }

    /** Runs the main looper until the condition holds; replies come in on the network threads. */
    public static void await(BooleanSupplier condition) {
        // A 15-second wall-clock limit; between checks the looper is idled and the thread sleeps
        // 20 ms so background replies can arrive.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before any idling, so one already true returns at once.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
