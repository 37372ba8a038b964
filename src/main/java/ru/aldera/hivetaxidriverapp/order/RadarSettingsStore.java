/*
 * Persists the radar settings as Gson JSON in private shared preferences under one key.
 * loadSettings uses the stored value unless it is missing or has no targets. In that case it
 * builds three default templates and writes them straight back. Every save posts BusRadarChanged,
 * so listeners also hear about defaults created during a load.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusRadarChanged;
import ru.aldera.hivetaxidriverapp.utils.ConfigValues;
import ru.onlinetaxicity.driver.R;

public class RadarSettingsStore {

    SharedPreferences prefs;
    public RadarSettingsStore() {
        prefs = ServiceLocator.getContext().getSharedPreferences(
                "preferences_drivers", Context.MODE_PRIVATE);
    }

    public RadarState loadSettings() {
        String _json = prefs.getString("RadarModelSettings", null);
        RadarState settings;
        if (_json == null) {
            settings = createDefaultSettings();
        } else {
            settings = new Gson().fromJson(_json, RadarState.class);
            // A stored state without targets is treated like a missing one.
            if (settings.targets == null || settings.targets.size() == 0)
                settings = createDefaultSettings();
        }
        return settings;
    }

    public void saveSettings(RadarState settings) {
        prefs.edit().putString("RadarModelSettings", new Gson().toJson(settings)).apply();
        App.bus.post(new BusRadarChanged());
    }

    private RadarState createDefaultSettings() {
        RadarState settings;
        ArrayList<ConfigValues> targets = new ArrayList<>();
        targets.add(new ConfigValues(0, 0.5f, false, true, App.context.getString(R.string.radar_template_name) + " №1", true, true));
        targets.add(new ConfigValues(250, 2.5f, true, false, App.context.getString(R.string.radar_template_name) + " №2", false, true));
        targets.add(new ConfigValues(300, 1f, true, true, App.context.getString(R.string.radar_template_name) + " №3", false, true));
        settings = new RadarState(targets, false);
        // Saved at once, so the next load reads these defaults instead of building them again.
        saveSettings(settings);
        return settings;
    }
}
