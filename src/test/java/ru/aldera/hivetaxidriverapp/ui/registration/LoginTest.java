/*
 * Checks the two login paths from the start screen and their input errors. open reaches
 * ActivityLogin through the start screen's input button and then the chosen button, building the
 * activity from the intent that was started. requestSms types a number and waits for the code
 * panel. A successful login must start ActivityStart and store the identity from the server, and
 * on the SMS path also its secret. Short numbers and wrong codes must show errors and start
 * nothing.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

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

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.StandIn;
import ru.aldera.stub.server.StubServer;
import ru.onlinetaxicity.driver.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** Opens ActivityLogin from the start screen's button (preparing_register: by phone, preparing_login: by code). */
    public static ActivityLogin open(int button) {
        ActivityStartRegistration start = StandIn.startScreen();
        start.findViewById(R.id.preparing_input).performClick();
        // The chosen button must be shown after preparing_input, so the test only reaches what a
        // user could reach.
        assertTrue(start.findViewById(button).isShown());
        start.findViewById(button).performClick();
        // Built from the started intent so that whatever the start screen put into it reaches
        // ActivityLogin.
        return Robolectric.buildActivity(ActivityLogin.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    private static ActivityLogin requestSms(String number) {
        ActivityLogin login = open(R.id.preparing_register);
        ((EditText) login.findViewById(R.id.login_phone_code)).setText(number);
        login.findViewById(R.id.login_send).performClick();
        // The code panel becomes visible only after the SMS request has been answered.
        StandIn.await(() -> login.findViewById(R.id.login_code_panel).getVisibility() == View.VISIBLE);
        return login;
    }

    private static void assertLoggedInAs(ActivityLogin login, String identity) {
        // peek leaves the intent in place for the next line to consume and check.
        StandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ActivityStart.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(identity, ServiceLocator.getAppStorage().getIdentity());
    }

    @Test
    public void loginByPhoneWithSmsCode() {
        ActivityLogin login = requestSms("9161234567");
        ((EditText) login.findViewById(R.id.login_code)).setText(server.sentCode("+79161234567"));
        login.findViewById(R.id.login_submit).performClick();
        assertLoggedInAs(login, "drv-1001");
        // The stored secret must be exactly the value the server issues for this driver.
        assertEquals("Y3AoHRxh0ZXEsJ9wg0vH4JH6L/D5X9MMAvmxxqL6JFX=", ServiceLocator.getAppStorage().getSecret());
    }

    @Test
    public void loginWithTwelveCharacterCode() {
        ActivityLogin login = open(R.id.preparing_login);
        EditText code = login.findViewById(R.id.login_code);
        code.setText(server.issueLoginCode("+79167654321"));
        // IME send submits the code with no button pressed.
        code.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertLoggedInAs(login, "drv-1002");
    }

    @Test
    public void shortPhoneWrongCodeAndCall() {
        ActivityLogin login = open(R.id.preparing_register);
        EditText phone = login.findViewById(R.id.login_phone_code);
        phone.setText("916123");
        login.findViewById(R.id.login_send).performClick();
        // Six digits fail the phone check: the field shows error_phone_num and no code is sent for
        // the full number.
        assertEquals(login.getString(R.string.error_phone_num), String.valueOf(phone.getError()));
        assertNull(server.sentCode("+79161234567"));

        login = requestSms("9161234567");
        login.findViewById(R.id.login_call).performClick();
        TextView status = login.findViewById(R.id.login_code_status);
        StandIn.await(() -> status.getVisibility() == View.VISIBLE);
        // Asking for a call shows requested_call_info in the status line.
        assertEquals(login.getString(R.string.requested_call_info), status.getText().toString());

        EditText code = login.findViewById(R.id.login_code);
        code.setText("12345");
        login.findViewById(R.id.login_submit).performClick();
        StandIn.await(() -> code.getError() != null);
        // A code the server never issued sets error_code on the field and starts no activity.
        assertEquals(login.getString(R.string.error_code), code.getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
