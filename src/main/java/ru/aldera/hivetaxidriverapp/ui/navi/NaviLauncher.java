/*
 * launch reads the order's route point and the navigator id from settings, builds one intent bound
 * to that app's package, and reports both a missing point and a missing app with the same toast.
 * showChooser lists the navigator names from resources and preselects the saved choice, leaving
 * the save to NaviChoiceClickListener.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;
import android.widget.Toast;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.order.ActiveOrder;
import ru.onlinetaxicity.driver.R;

/**
 * Запуск внешнего навигатора до точки заказа и выбор навигатора в настройках.
 */
public class NaviLauncher {

    public static void launch(ActiveOrder order, Activity activity) {
        Location target = order.getRouteLocation();
        if (target == null) {
            Toast.makeText(activity, R.string.error_cost_navi, Toast.LENGTH_LONG).show();
            return;
        }
        double lat = target.getLatitude(), lon = target.getLongitude();
        Intent intent;
        // Any id other than "yandexnavi" and "dgis" falls to the google.navigation intent; note
        // that the "dgis" URI takes longitude before latitude, while the default takes latitude
        // first.
        switch (App.settings.getNaviListId()) {
            case "yandexnavi":
                intent = new Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP");
                intent.setPackage("ru.yandex.yandexnavi");
                intent.putExtra("lat_to", lat);
                intent.putExtra("lon_to", lon);
                break;
            case "dgis":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("dgis://2gis.ru/routeSearch/rsType/car/to/" + lon + "," + lat));
                intent.setPackage("ru.dublgis.dgismobile");
                break;
            default:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lon));
                intent.setPackage("com.google.android.apps.maps");
                break;
        }
        try {
            // An intent bound to a package throws ActivityNotFoundException when that app is not
            // installed, which becomes the toast instead of a crash.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.error_cost_navi, Toast.LENGTH_LONG).show();
        }
    }

    public static void showChooser(Activity activity, TextView valueView) {
        final String[] names = activity.getResources().getStringArray(R.array.navilist);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names, App.settings.getNaviVersion(), new NaviChoiceClickListener(names, valueView))
                .show();
    }
}
