/*
 * Launcher step that picks the first real screen from the stored login flag, then closes itself.
 */
package ru.aldera.hivetaxidriverapp;

import android.content.Intent;
import android.os.Bundle;

import ru.aldera.hivetaxidriverapp.ui.registration.ActivityInitPin;
import ru.aldera.hivetaxidriverapp.ui.registration.ActivityStartRegistration;

/**
 * Точка входа: водитель с входом -- на ввод PIN, иначе -- на регистрацию.
 */
public class ActivityStart extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ServiceLocator.getAppStorage().isLoggedIn()) {
            startActivity(new Intent(this, ActivityInitPin.class));
        } else {
            startActivity(new Intent(this, ActivityStartRegistration.class));
        }
        // Finishing right after starting the next screen keeps this routing step off the back
        // stack, so Back never returns to an empty activity.
        finish();
    }
}
