/*
 * Reads integer settings from the private "config" shared preferences. isAutoIdle reads auto_idle
 * once and caches it statically, so later changes are not seen while the process lives; only 1
 * means true.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.content.Context;
import android.content.SharedPreferences;

import ru.aldera.hivetaxidriverapp.App;

public class TariffPrefs {
    private static Boolean cachedAutoIdle;
    static float defaultSpeed = 0;

    static SharedPreferences getPrefs() {
        return App.context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    static int getPrefInt(String name) {
        return getPrefs().getInt(name, 0);
    }

    static boolean isAutoIdle() {
        if (cachedAutoIdle == null) {
            int honValue = getPrefInt("auto_idle");
            cachedAutoIdle = (honValue == 1);
        }
        return cachedAutoIdle;
    }
}
