/*
 * Hosts the login steps: a callsign fragment first, then a PIN fragment, both in one container.
 * During these steps the web socket is opened, the background service is stopped and order
 * notifications are muted. goToWork undoes the mute, restarts the service and moves to the work
 * screen. Backing out instead unmutes, closes the socket and finishes.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.BaseFragmentActivity;
import ru.aldera.hivetaxidriverapp.EmptyService;
import ru.aldera.hivetaxidriverapp.ui.ActivityWork;
import ru.aldera.hivetaxidriverapp.utils.OrderNotifier;
import ru.onlinetaxicity.driver.R;

public class ActivityInitPin extends BaseFragmentActivity {

    @InjectView(R.id.ap_progress_frame)
    FrameLayout progressFrame;

    @InjectView(R.id.ap_cont_pin)
    FrameLayout contPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_init_pin);
        // Injection must follow setContentView, because the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.inject(this);

        // While the pin screens are shown, the socket is opened for the PIN check, the service is
        // stopped and order notifications are muted.
        ServiceLocator.getWsConnector().connect(false);
        stopService(new Intent(this, EmptyService.class));
        OrderNotifier.muted = true;
        showCallsignFragment();
        OrderNotifier.cancelAllNotifications();
    }

    @Override
    public void onBackPressed() {
        // the current fragment may handle the back press itself
        BaseRegFragment fragment = (BaseRegFragment)getSupportFragmentManager().findFragmentById(R.id.ap_cont_pin);
        // A missing fragment counts as unable to go back, so the back press closes the activity.
        boolean canGoBack = (fragment != null ? fragment.canGoBack() : false);
        // When the fragment handles back itself, the activity stays open and its state is
        // untouched.
        if(!canGoBack) {
            OrderNotifier.muted = false;
            ServiceLocator.getWsConnector().close();
            finish();
        }
    }

    //region Methods

    public void showProgress(){

        progressFrame.setVisibility(View.VISIBLE);
    }

    public void hideProgress(){

        progressFrame.setVisibility(View.GONE);
    }

    public void goToWork(){

        OrderNotifier.muted = false;
        // The service is started again before the work screen opens, undoing the stop done in
        // onCreate.
        startService(new Intent(this, EmptyService.class));
        startActivity(new Intent(this, ActivityWork.class));
        finish();
    }

    public void showCallsignFragment(){


        replaceFragment(FValidateCallsign.newInstance());
    }

    public void showPinFragment(){

        replaceFragment(FValidatePin.newInstance());
    }

    private void replaceFragment(Fragment f){

        // Each step replaces the one before in the same container, so only one login fragment is
        // ever attached. commitAllowingStateLoss lets the swap go through even after the activity
        // state is saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.ap_cont_pin, f).commitAllowingStateLoss();
    }
    //endregion

    @Override
    protected void onDestroy() {
        // Unmuting here restores notifications even when the activity closes without going through
        // back or goToWork.
        OrderNotifier.muted = false;

        super.onDestroy();
    }
}
