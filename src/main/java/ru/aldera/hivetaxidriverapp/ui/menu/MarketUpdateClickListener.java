/*
 * Opens the store page for this app's own package name through a market: link shown in a chooser.
 * Any exception while building or starting the intent, including one from a null activity, is
 * turned into a toast posted on the bus.
 */
package ru.aldera.hivetaxidriverapp.ui.menu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusShowToast;
import ru.onlinetaxicity.driver.R;

/**
 * обработчик нажатия на элементы меню - переход в Google Play для обновления
 */
class MarketUpdateClickListener implements View.OnClickListener {

    final FNavigationDrawer drawer;

    MarketUpdateClickListener(FNavigationDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id="
                            + drawer.getActivity().getPackageName()));
            // The chooser title reuses the error_get_google_play string.
            drawer.getActivity().startActivity(Intent.createChooser(marketIntent,
                    drawer.getString(R.string.error_get_google_play)));
        } catch (Exception ex) {
            App.bus.post(new BusShowToast(drawer.getString(R.string.error_upd_google)));
        }
    }
}
