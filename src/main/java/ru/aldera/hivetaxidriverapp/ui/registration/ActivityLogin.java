/*
 * Takes a driver from phone entry to a code check: the country list sets the prefix and the mask,
 * onSendClick builds the full number and requests a code, onLoginSuccess switches to the code
 * panel with a 30 second countdown, and onSubmitClick sends the code for verification. Requests go
 * through getHrApi() with callbacks that are given this activity. processDirectLoginResult stores
 * the returned credentials and opens ActivityStart, while onResetClick clears the saved state and
 * returns to phone entry.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.ActivityStart;
import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.BaseActivity;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.HRDirectLoginResult;
import ru.aldera.hivetaxidriverapp.order.CountryCodes;
import ru.aldera.hivetaxidriverapp.utils.PrefsStore;
import ru.aldera.hivetaxidriverapp.ui.views.MaskTextWatcher;
import ru.onlinetaxicity.driver.R;

/**
 * Login of a registered driver: by phone with a code sent by SMS or told by a call, or, with the
 * "mode_login" extra, by a code alone. State 1 (code requested) is kept in the "loginActivity"
 * preferences together with the phone.
 */
public class ActivityLogin extends BaseActivity {
    @InjectView(R.id.login_phone_panel)
    View loginPhonePanel;
    @InjectView(R.id.login_flag_icon)
    ImageView loginFlagIcon;
    @InjectView(R.id.login_phone_code_prefix)
    TextView loginPhoneCodePrefix;
    @InjectView(R.id.login_phone_code)
    EditText loginPhoneCode;
    @InjectView(R.id.login_country_select)
    LinearLayout loginCountrySelect;
    @InjectView(R.id.login_code_panel)
    View loginCodePanel;
    @InjectView(R.id.login_code)
    EditText loginCode;
    @InjectView(R.id.login_code_status)
    TextView loginCodeStatus;
    @InjectView(R.id.login_submit)
    Button loginSubmit;
    @InjectView(R.id.login_counter)
    TextView loginCounter;
    @InjectView(R.id.login_resend_sms)
    View loginResendSms;
    @InjectView(R.id.login_call)
    View loginCall;
    @InjectView(R.id.login_reset)
    View loginReset;
    @InjectView(R.id.login_progress)
    View loginProgress;

    /**
     * 0 shows phone entry and 1 the code panel; it is read from preferences in onCreate and set
     * back to 0 by onResetClick.
     */
    int loginState = 0;
    /**
     * Full number: the country prefix followed by digits only. onSendClick builds it, or it is
     * restored from preferences, and every code request and call request uses it.
     */
    String phone;
    /**
     * Default country until AppConfig.countries supplies its first entry.
     */
    String countryCode = "ru";
    private boolean modeLogin;
    private MaskTextWatcher phoneMask;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // it.
        setTheme(R.style.Reg);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login);
        // Injection needs the content view in place, so it must follow setContentView.
        ButterKnife.inject(this);
        modeLogin = getIntent().getBooleanExtra("mode_login", false);
        if (AppConfig.countries != null) {
            // The first listed country becomes the default, so a non-null array must not be empty.
            countryCode = AppConfig.countries[0];
            for (String iso : AppConfig.countries) {
                TextView item = new TextView(this);
                item.setText(CountryCodes.getCountryName(iso) + " " + CountryCodes.getPhonePrefix(iso));
                item.setPadding(20, 20, 20, 20);
                item.setOnClickListener(new CountrySelectListener(this, iso));
                loginCountrySelect.addView(item);
            }
        }
        // Flag, prefix and mask all come from the same country code, so they start in step.
        loginFlagIcon.setImageResource(CountryCodes.getFlagResource(countryCode));
        loginPhoneCodePrefix.setText(CountryCodes.getPhonePrefix(countryCode) + " ");
        setPhoneMask(CountryCodes.getPhoneMask(countryCode));
        loginCode.setOnEditorActionListener(new LoginEditorActionListener(this));

        SharedPreferences prefs = getSharedPreferences("loginActivity", MODE_PRIVATE);
        loginState = prefs.getInt("loginState", 0);
        phone = prefs.getString("phone", null);
        // Code mode takes priority over a saved state 1. In state 1 the code panel comes back with
        // resend offered instead of the countdown, which is not restarted here.
        if (modeLogin) {
            // Code mode: only the code field and its submit button.
            loginPhonePanel.setVisibility(View.GONE);
            loginCodePanel.setVisibility(View.VISIBLE);
            loginCounter.setVisibility(View.GONE);
            loginResendSms.setVisibility(View.GONE);
            loginCall.setVisibility(View.GONE);
            loginReset.setVisibility(View.GONE);
        } else if (loginState == 1) {
            loginPhonePanel.setVisibility(View.GONE);
            loginCodePanel.setVisibility(View.VISIBLE);
            loginCounter.setVisibility(View.GONE);
            loginResendSms.setVisibility(View.VISIBLE);
        }
    }

    public void showProgress() {
        loginProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        loginProgress.setVisibility(View.GONE);
    }

    public void setPhoneMask(String mask) {
        // The old mask watcher is removed first, so only one mask formats the field after a
        // country change.
        if (phoneMask != null) {
            loginPhoneCode.removeTextChangedListener(phoneMask);
        }
        phoneMask = new MaskTextWatcher(mask);
        loginPhoneCode.addTextChangedListener(phoneMask);
    }

    void clearPhoneInput() {
        phone = null;
        loginPhoneCode.setError(null);
    }

    public void onCountryClick() {
        loginCountrySelect.setVisibility(View.VISIBLE);
    }

    /**
     * Checks the number against the country mask, as registration step 3 does, then requests the
     * code for it.
     */
    public void onSendClick() {
        String number = loginPhoneCode.getText().toString();
        // The formatted text must be exactly as long as the mask; non-digits are then dropped and
        // the prefix is put in front, e.g. prefix +7 and "(912) 345-67-89" give "+79123456789".
        if (number.length() != CountryCodes.getPhoneMask(countryCode).length()) {
            loginPhoneCode.setError(getString(R.string.error_phone_num));
        } else {
            phone = CountryCodes.getPhonePrefix(countryCode) + number.replaceAll("\\D", "");
            onLoginClick();
        }
    }

    /**
     * Requests a code by SMS for the stored phone; also the resend and the retry after a failure.
     */
    public void onLoginClick() {
        showProgress();
        ServiceLocator.getHrApi().directRegistration(phone, new LoginCallback(this));
    }

    public void onCallClick() {
        showProgress();
        // Asks for the code by call instead of SMS, with the answer going to CallLoginCallback
        // rather than LoginCallback.
        ServiceLocator.getHrApi().verifyloginRequestcallClicker(phone, "voice", new CallLoginCallback(this));
    }

    public void onSubmitClick() {
        String code = loginCode.getText().toString();
        // An empty code is rejected on the spot and no request is sent.
        if ("".equals(code)) {
            showInvalidCodeError();
            return;
        }
        showProgress();
        // Code mode sends the code alone; otherwise the phone and the device profile go with it.
        // Both answers go to DirectLoginCallback.
        if (modeLogin) {
            ServiceLocator.getHrApi().verifyDirectRegistration12(code, new DirectLoginCallback(this));
        } else {
            ServiceLocator.getHrApi().verifyDirectRegistration(phone, code, ServiceLocator.getAppStorage().getDeviceProfile(), new DirectLoginCallback(this));
        }
    }

    /**
     * Back to the phone entry; the saved state is dropped.
     */
    public void onResetClick() {
        // phone and the typed number are left as they are; only the state, the saved preferences,
        // the countdown and the code input are cleared.
        loginState = 0;
        getSharedPreferences("loginActivity", MODE_PRIVATE).edit().clear().apply();
        if (timer != null) timer.cancel();
        loginCode.setText("");
        setCodeStatus("", false);
        loginCodePanel.setVisibility(View.GONE);
        loginPhonePanel.setVisibility(View.VISIBLE);
    }

    /**
     * The code was sent: the code panel is shown and the resend waits 30 seconds.
     */
    void onLoginSuccess() {
        loginPhonePanel.setVisibility(View.GONE);
        loginCodePanel.setVisibility(View.VISIBLE);
        loginResendSms.setVisibility(View.GONE);
        loginCounter.setVisibility(View.VISIBLE);
        // An existing timer is cancelled and started again, which restarts the full 30 s; a new
        // one runs for 30000 ms and ticks every 1000 ms.
        if (timer != null) {
            timer.cancel();
            timer.start();
        } else {
            timer = new LoginCountdownTimer(this, 30000L, 1000L);
            timer.start();
        }
        loginCode.requestFocus();
    }

    void setCodeStatus(String status, boolean visible) {
        loginCodeStatus.setText(status);
        loginCodeStatus.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void showInvalidCodeError() {
        loginCode.setError(getString(R.string.error_code));
        loginCode.requestFocus();
    }

    void showErrorMessage(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogDismissListener(this))
                .show();
    }

    /**
     * On success the identity, secret and owner are stored and the start screen opens, as at the
     * end of registration.
     */
    static void processDirectLoginResult(ActivityLogin activity, HRDirectLoginResult result) {
        // The answer can arrive after the activity has begun finishing, and then no view is
        // touched.
        if (activity.isFinishing())
            return;
        activity.hideProgress();
        if (result.error != null) {
            // Either of these two codes puts the field error on the code input, while any other
            // error shows its message in a dialog; the code status is hidden in both cases.
            if ("-40833".equals(result.error.code) || "-32001".equals(result.error.code))
                activity.showInvalidCodeError();
            else
                activity.showErrorMessage(result.error.message);
            activity.setCodeStatus("", false);
            return;
        }
        PrefsStore prefs = ServiceLocator.getAppStorage();
        prefs.setIdentity(result.result.identity);
        prefs.setSecret(result.result.secret);
        // The returned owner is stored through setOtherValue.
        prefs.setOtherValue(result.result.owner);
        // Clearing the saved login state makes a later launch start from phone entry, and finish
        // takes the login screen off the back stack.
        activity.getSharedPreferences("loginActivity", MODE_PRIVATE).edit().clear().apply();
        activity.startActivity(new Intent(activity, ActivityStart.class));
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown keeps it from ticking into a destroyed activity; the view
        // fields are then dropped before super.onDestroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        ButterKnife.reset(this);
        super.onDestroy();
    }
}
