/*
 * Passes every click on its view to FHome.onSecondaryClicked; it holds nothing but the fragment.
 */
package ru.aldera.hivetaxidriverapp.ui;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {

    final FHome home;

    HomeClickListener(FHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View v) {
        home.onSecondaryClicked();
    }
}
