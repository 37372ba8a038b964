/*
 * Passes every click on the view it is set on straight to the drawer's callDispatcher method.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

final class OptionDrawerClickListener implements View.OnClickListener {
    final FOptionDrawer drawer;

    OptionDrawerClickListener(FOptionDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) { drawer.callDispatcher(); }
}
