/*
 * Drives ActivityRegistration from progress stored in the "regstate" preferences under the key
 * "state". SAVED holds that progress with a plate format chosen. One test removes the format and
 * expects the plate to be refused; the other walks steps 2 to 4, restarts the activity and
 * finishes with the server's code. The helpers type into fields, click and idle the main looper,
 * and wait for a given toast text.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checks of steps 2 and 3, the code asked again by call and by SMS, and progress kept over a restart. */
@RunWith(RobolectricTestRunner.class)
public class RegStepsTest {

    /** Progress as ActivityRegistration saves it: steps 1 and 2 filled but the plate, step 2 open. */
    private static final String SAVED = "{\"selectedIndex\":2,\"selectedNumber\":{\"id\":1,\"name\":\"Россия\",\"code\":\"U ### UU ##\",\"parentId\":643},"
            + "\"ownerInfo\":{\"lastName\":\"Сидоров\",\"firstName\":\"Семён\",\"middleName\":\"\",\"birthDate\":\"05.03.1990\",\"residence\":\"Москва\","
            + "\"brand\":{\"id\":1,\"value\":\"Kia\"},\"model\":{\"id\":11,\"value\":\"Rio\"},\"color\":{\"id\":1,\"value\":\"белый\"},"
            + "\"bodyType\":{\"id\":1,\"value\":\"Седан\"},\"year\":\"2015\"}}";

    private StubServer server;
    /**
     * Reassigned when the activity is rebuilt, so the helpers always act on the current one.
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

    private Fragment shown() {
        return reg.getSupportFragmentManager().findFragmentById(R.id.reg_fragment_container);
    }

    private EditText type(int id, String text) {
        EditText field = reg.findViewById(id);
        field.setText(text);
        return field;
    }

    private void click(int id) {
        reg.findViewById(id).performClick();
        // Idling after the click runs any posted work, so the next check sees its result.
        shadowOf(getMainLooper()).idle();
    }

    private void awaitToast(int text) {
        // Compares only the latest toast's text, which is why ShadowToast.reset clears it between
        // two toast waits.
        StandIn.await(() -> reg.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A plate typed before any plate format was chosen is refused, not sent. */
    @Test
    public void aPlateWithoutAFormatIsRefused() {
        // The regex drops the selectedNumber object and its trailing comma, leaving no plate
        // format; commit writes synchronously, before the activity reads the state.
        RuntimeEnvironment.getApplication().getSharedPreferences("regstate", 0).edit()
                .putString("state", SAVED.replaceFirst("\"selectedNumber\":\\{[^}]*},", "")).commit();
        reg = Robolectric.setupActivity(ActivityRegistration.class);
        type(R.id.step_two_reg_num, "a123bc77");
        click(R.id.send_step_two_button);
        awaitToast(R.string.error_reg_num_avto);
        assertTrue(shown() instanceof FRegStep2);
    }

    @Test
    public void stepChecksCodeAskedAgainAndProgressKeptOverRestart() {
        RuntimeEnvironment.getApplication().getSharedPreferences("regstate", 0).edit().putString("state", SAVED).commit();
        ActivityController<ActivityRegistration> first = Robolectric.buildActivity(ActivityRegistration.class).setup();
        reg = first.get();
        assertTrue(shown() instanceof FRegStep2);
        // a123 is refused with error_reg_num_avto, while a123bc77 passes and opens step 3.
        type(R.id.step_two_reg_num, "a123");
        click(R.id.send_step_two_button);
        awaitToast(R.string.error_reg_num_avto);
        type(R.id.step_two_reg_num, "a123bc77");
        click(R.id.send_step_two_button);
        assertTrue(shown() instanceof FRegStep3);

        EditText phone = type(R.id.login_phone_code, "91655");
        // The SMS button stays disabled while the number is incomplete; IME send still tries and
        // gets error_phone_num.
        assertFalse(reg.findViewById(R.id.send_step_tree_sms).isEnabled());
        phone.onEditorAction(EditorInfo.IME_ACTION_SEND);
        awaitToast(R.string.error_phone_num);
        type(R.id.login_phone_code, "9165550011");
        assertTrue(reg.findViewById(R.id.send_step_tree_sms).isEnabled());
        click(R.id.send_step_tree_sms);
        StandIn.await(() -> shown() instanceof FRegStep4);

        // reg_error_sms reveals the block offering a call on the right and another SMS on the
        // left.
        click(R.id.reg_error_sms);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.reg_block_error_right).getVisibility());
        click(R.id.reg_block_error_right);
        awaitToast(R.string.requested_call_info);
        ShadowToast.reset();
        click(R.id.reg_block_error_left);
        awaitToast(R.string.rerequest);
        // After a repeat SMS the left choice stops being clickable; 31 seconds of looper time make
        // it clickable again and show reg_resent_sms.
        assertFalse(reg.findViewById(R.id.reg_block_error_left).isClickable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(reg.findViewById(R.id.reg_block_error_left).isClickable());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.reg_resent_sms).getVisibility());

        // userId is read before the restart, since the server files this registration's code as
        // "reg:" plus that id.
        int id = reg.state.userId;
        // The first activity is torn down fully, so the new one must restore step 4 and the phone
        // from the saved state alone.
        first.pause().stop().destroy();
        reg = Robolectric.setupActivity(ActivityRegistration.class);
        assertTrue(shown() instanceof FRegStep4);
        // The restored phone is shown formatted as +7(916) 555-0011 from the typed 9165550011.
        assertEquals("+7(916) 555-0011", ((TextView) reg.findViewById(R.id.reg_step_tree_phone_info)).getText().toString());
        type(R.id.edit_step_tree_code, server.sentCode("reg:" + id));
        click(R.id.send_step_tree_code);
        StandIn.await(() -> shadowOf(reg).peekNextStartedActivity() != null);
        assertEquals(ActivityStart.class.getName(), shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
    }
}
