/*
 * Gson-mapped radar settings: a list of targets and an on/off flag. The first locked target, or
 * else the first target, drives the range, radius and time checks.
 */
package ru.aldera.hivetaxidriverapp.order;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.utils.ConfigValues;

public class RadarState {
    @SerializedName("a1")
    public ArrayList<ConfigValues> targets = new ArrayList<ConfigValues>();
    @SerializedName("a2")
    public boolean radarEnabled = false;

    public RadarState(ArrayList<ConfigValues> targets, boolean radarEnabled) {
        this.targets = targets;
        this.radarEnabled = radarEnabled;
    }

    public ConfigValues getActive() {
        for (ConfigValues t : targets) {
            if (t.locked) return t;
        }
        // Throws IndexOutOfBoundsException when targets is empty.
        return targets.get(0);
    }

    public boolean isOutOfRange(ActiveOrder order) {
        ConfigValues t = getActive();
        Log.d("test_radar", "t.kmChecked=" + t.vibrate);
        Log.d("test_radar", "t.kmMax=" + t.ratio);
        Log.d("test_radar", "order.supplyDistance=" + order.distance);
        // True when vibrate is unset or the order distance does not exceed ratio. E.g. ratio 5
        // with distance 7 gives false.
        return (!t.vibrate || !(t.ratio < order.distance));
    }

    public float getRadiusMeters() {
        ConfigValues t = getActive();
        return t.vibrate ? (t.ratio * 1000) : 10000;
    }

    public int getTimeLimit() {
        ConfigValues t = getActive();
        return t.muted ? t.count : 0;
    }
}
