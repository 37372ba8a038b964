/*
 * Forwards each click on its view to ActivityLogin.onLoginClick of the activity it was built with.
 */
package ru.aldera.hivetaxidriverapp.ui.registration;

import android.view.View;

final class LoginClickListener2 implements View.OnClickListener {
    final ActivityLogin login;

    LoginClickListener2(ActivityLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        login.onLoginClick();
    }
}
