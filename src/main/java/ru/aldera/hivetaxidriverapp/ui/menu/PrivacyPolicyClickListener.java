/*
 * Passes a click on the privacy policy view to FNavigationDrawer.showPrivacyPolicy, which opens
 * the policy link through a chooser.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.view.View;

final class PrivacyPolicyClickListener implements View.OnClickListener {

    final FNavigationDrawer drawer;

    PrivacyPolicyClickListener(FNavigationDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View v) {
        drawer.showPrivacyPolicy();
    }
}
