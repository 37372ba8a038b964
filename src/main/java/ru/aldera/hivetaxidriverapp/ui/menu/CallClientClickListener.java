/*
 * Passes a click to FOptionDrawer.callClient, which checks the call mode and stored order before
 * calling.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

final class CallClientClickListener implements View.OnClickListener {

    final FOptionDrawer drawer;

    CallClientClickListener(FOptionDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        drawer.callClient();
    }
}
