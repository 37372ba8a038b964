/*
 * Start screen of driver registration, which offers a set of buttons and hands off to the
 * registration or login screens. onCreate applies the configured theme, inflates the layout, binds
 * the views and starts a countdown timer. updateButtons shows either the input or the preparing
 * container, depending on whether AppConfig.depId is set. showInputButtons always forces the input
 * container and the toolbar. onDestroy cancels the timer.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.AppConfig;
import ru.aldera.hivetaxidriverapp.BaseActivity;
import ru.onlinetaxicity.driver.R;

public class ActivityStartRegistration extends BaseActivity {
    @InjectView(R.id.reg_toolbar)
    LinearLayout toolbar;
    @InjectView(R.id.preparing_cont_buttons)
    FrameLayout preparingContButtons;
    @InjectView(R.id.input_cont_buttons)
    FrameLayout inputContButtons;
    @InjectView(R.id.show_12_reg_code)
    View show12RegCode;

    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        setTheme(App.settings.getThemeStyle());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_preparing_for_registration);
        ButterKnife.inject(this);
        show12RegCode.setVisibility(View.VISIBLE);
        restartTimer();
    }

    /**
     * Passes the flag to ActivityLogin as the mode_login extra: true from the code-login button,
     * false from the register button. It then finishes this screen so that back does not return to
     * it.
     */
    public void startLogin(boolean flag) {
        Intent intent = new Intent(this, ActivityLogin.class);
        intent.putExtra("mode_login", flag);
        startActivity(intent);
        finish();
    }

    private void restartTimer() {
        // An existing timer is cancelled and started again, so it counts from its full duration.
        if (timer != null) {
            timer.cancel();
            timer.start();
        } else {
            timer = new StartCountdownTimer(this, 1000L, 100L);
            timer.start();
        }
    }

    @OnClick(R.id.reg_toolbar)
    public void onPreparingReg() {
        updateButtons();
    }

    @OnClick(R.id.preparing_input)
    public void showInputButtons() {
        preparingContButtons.setVisibility(View.GONE);
        inputContButtons.setVisibility(View.VISIBLE);
        toolbar.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.preparing_reg)
    public void openRegistration() {
        Intent intent = new Intent(this, ActivityRegistration.class);
        startActivity(intent);
    }

    @OnClick(R.id.preparing_register)
    public void onLoginClick() {
        startLogin(false);
    }

    @OnClick(R.id.preparing_login)
    public void onLoginWithCode() {
        startLogin(true);
    }

    final void updateButtons() {
        toolbar.setVisibility(View.GONE);
        Log.d("conftest", "BuildConfig.depId=" + AppConfig.depId);
        // With no depId configured, the input container replaces the preparing one; otherwise the
        // preparing buttons are shown.
        if (AppConfig.depId == null) {
            preparingContButtons.setVisibility(View.GONE);
            inputContButtons.setVisibility(View.VISIBLE);
        } else {
            inputContButtons.setVisibility(View.GONE);
            preparingContButtons.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps pending ticks from reaching an activity that is being destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
