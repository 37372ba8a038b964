/*
 * Walks one driver through the whole registration on Robolectric, against a StubServer that setUp
 * starts and tearDown stops. The run goes from the start screen into ActivityRegistration, through
 * the step fragments for personal data, car, phone and SMS code, and ends on the work screen.
 * Every helper reads the reg field, so the helpers only work once the test has built the
 * registration activity. shown() is what each wait checks to tell which step is on screen. A wrong
 * SMS code is tried before the right one, and the end checks both the credentials the app saved
 * and the driver record the server holds.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.ui.FHome;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * The test also reads two things back from this server: the SMS code it recorded and the
     * stored driver record.
     */
    private StubServer server;
    /**
     * Null until the test builds the registration activity. shown, type, pickFirst and key all
     * dereference it, so calling them earlier throws NullPointerException.
     */
    private ActivityRegistration reg;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * The fragment now in the registration container, or null if there is none. The waits compare
     * its class to know which step is up.
     */
    private Fragment shown() {
        return reg.getSupportFragmentManager().findFragmentById(R.id.reg_fragment_container);
    }

    /**
     * Sets the text directly rather than through the app's keyboard. Throws ClassCastException if
     * the id is not an EditText.
     */
    private void type(int id, String text) {
        ((EditText) reg.findViewById(id)).setText(text);
    }

    /** Waits for the list of this mode to come from the server and taps its first row. */
    private void pickFirst(int mode) {
        // mode tells the successive list screens apart (1 to 4 in the test), so a list left from
        // the previous pick cannot match. The adapter check makes sure the rows exist before one
        // is tapped.
        StandIn.await(() -> shown() instanceof FRegListData && ((FRegListData) shown()).mode == mode && ((FRegListData) shown()).adapter != null);
        ListView list = reg.findViewById(R.id.reg_list_search);
        // performItemClick needs a row view, so the adapter builds row 0 here. The click then
        // reaches the list's item listener with position 0 and id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Waiting for this list to leave, or to change mode, keeps the next pickFirst from
        // matching the same screen again.
        StandIn.await(() -> !(shown() instanceof FRegListData) || ((FRegListData) shown()).mode != mode);
    }

    /** Taps the key with this label on the app's own keyboard, as a finger does. */
    private void key(String label) {
        KeyboardView keyboard = reg.findViewById(R.id.keyboardview);
        // A hidden keyboard would ignore the touches, so this fails here rather than at the later
        // text check.
        assertTrue(keyboard.isShown());
        for (Keyboard.Key k : keyboard.getKeyboard().getKeys())
            if (label.equals(String.valueOf(k.label))) {
                // The centre of the key in view coordinates: its layout position plus the view
                // padding. For example, a key at x 10 with width 40 and 4 px of left padding is
                // touched at 4 + 10 + 20 = 34.
                float x = keyboard.getPaddingLeft() + k.x + k.width / 2f, y = keyboard.getPaddingTop() + k.y + k.height / 2f;
                long t = SystemClock.uptimeMillis();
                // A down and then an up at the same point, 50 ms apart, make a short tap, which
                // KeyboardView handles as one key press.
                keyboard.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                keyboard.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                // Runs whatever the tap posted to the main looper before the next key or
                // assertion.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        // Reached only when no key on the keyboard now shown carries this label.
        throw new AssertionError("no key " + label);
    }

    @Test
    public void registrationFromTheStartToTheWorkScreen() {
        ActivityStartRegistration start = StandIn.startScreen();
        // The input tap must show the login panel. The toolbar tap must then bring back the panel
        // whose button starts registration.
        start.findViewById(R.id.preparing_input).performClick();
        assertTrue(start.findViewById(R.id.preparing_login).isShown());
        start.findViewById(R.id.reg_toolbar).performClick();
        assertTrue(start.findViewById(R.id.preparing_reg).isShown());
        start.findViewById(R.id.preparing_reg).performClick();
        // Robolectric does not launch started activities on its own, so the intent fired by the
        // start screen is built and set up here as the registration activity.
        reg = Robolectric.buildActivity(ActivityRegistration.class, shadowOf(start).getNextStartedActivity()).setup().get();

        type(R.id.reg_last_name, "Сидоров");
        type(R.id.reg_first_name, "Семён");
        type(R.id.reg_middle_name, "Семёнович");
        type(R.id.reg_calendar, "05.03.1990");
        type(R.id.reg_residence, "Москва");
        reg.findViewById(R.id.send_step_one_button).performClick();
        StandIn.await(() -> shown() instanceof FRegStep2);

        // Opens a dialog of plate masks and taps the first child of mask_cont. The wait below
        // needs state.selectedNumber to be set and step two to be resumed again.
        reg.findViewById(R.id.blok_edit_click).performClick();
        ((LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.mask_cont)).getChildAt(0).performClick();
        StandIn.await(() -> reg.state.selectedNumber != null && shown() instanceof FRegStep2 && shown().isResumed());
        reg.findViewById(R.id.step_two_brands_frame).performClick();
        // Modes 1 to 3 are picked in turn starting from the brands frame. Mode 4 is reached
        // separately through the body-types frame.
        pickFirst(1);
        pickFirst(2);
        pickFirst(3);
        reg.findViewById(R.id.step_two_body_types_frame).performClick();
        pickFirst(4);
        StandIn.await(() -> shown() instanceof FRegStep2 && shown().isResumed());
        ((Spinner) reg.findViewById(R.id.step_two_year)).setSelection(5);
        StandIn.await(() -> reg.state.ownerInfo.year != null);
        EditText plate = reg.findViewById(R.id.step_two_reg_num);
        assertTrue(plate.isShown());
        // Focusing and clicking the plate field is what brings up the app's keyboard, which key()
        // asserts is visible.
        plate.requestFocus();
        plate.performClick();
        for (String k : new String[]{"А", "1", "2", "3", "В", "С", "7", "7"}) key(k);
        // Eight keys are typed without spaces, and the field must show them grouped with spaces.
        // The server must later store the plate without spaces (see the regnum check).
        assertEquals("А 123 ВС 77", plate.getText().toString());
        reg.findViewById(R.id.send_step_two_button).performClick();
        StandIn.await(() -> shown() instanceof FRegStep3);

        // Ten digits without a country code. The server record is later expected to hold them with
        // +7 in front.
        type(R.id.login_phone_code, "9165550011");
        reg.findViewById(R.id.send_step_tree_sms).performClick();
        StandIn.await(() -> shown() instanceof FRegStep4);

        // The code the StubServer recorded for this registration, keyed by "reg:" plus the user
        // id.
        String code = server.sentCode("reg:" + reg.state.userId);
        // A code sure to differ from the sent one: 0000, or 1111 when 0000 is the sent code.
        type(R.id.edit_step_tree_code, code.equals("0000") ? "1111" : "0000");
        reg.findViewById(R.id.send_step_tree_code).performClick();
        StandIn.await(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave no identity saved on the device.
        assertNull(ServiceLocator.getAppStorage().getIdentity());

        type(R.id.edit_step_tree_code, code);
        reg.findViewById(R.id.send_step_tree_code).performClick();
        // Success shows as a newly started activity, and it must be ActivityStart.
        StandIn.await(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertEquals(ActivityStart.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        JsonObject driver = JsonParser.parseString(server.driver(reg.state.userId)).getAsJsonObject();
        // The app must keep the same identity and secret that the server gave this driver.
        assertEquals(driver.get("identity").getAsString(), ServiceLocator.getAppStorage().getIdentity());
        assertEquals(driver.get("secret").getAsString(), ServiceLocator.getAppStorage().getSecret());
        assertEquals("+79165550011", driver.get("phone").getAsString());
        assertEquals("А123ВС77", driver.getAsJsonArray("cars").get(0).getAsJsonObject().get("regnum").getAsString());

        // Opens the work screen with the call sign and pin the server assigned, and expects FHome
        // on top.
        ActivityWork work = StandIn.work(driver.getAsJsonObject("department").get("callSign").getAsString(), driver.get("pin").getAsString());
        assertTrue(work.getSupportFragmentManager().findFragmentById(R.id.work_top_fragment_container) instanceof FHome);
    }
}
