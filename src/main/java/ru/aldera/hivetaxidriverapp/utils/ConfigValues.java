/*
 * Gson data holder for seven settings. The JSON keys are the short names a to a7, so renaming a
 * Java field keeps the JSON format, but changing an annotation breaks it.
 */
package ru.aldera.hivetaxidriverapp.utils;

import com.google.gson.annotations.SerializedName;

public class ConfigValues {
    @SerializedName("a")
    public boolean active = true;

    @SerializedName("a2")
    public int count = 0;
    @SerializedName("a3")
    public float ratio = 0.0f;
    @SerializedName("a4")
    public boolean muted = false;
    @SerializedName("a5")
    public boolean vibrate = false;
    @SerializedName("a6")
    public String label = "";
    @SerializedName("a7")
    public boolean locked = false;

    /**
     * Mind the argument order: active comes last, although it is serialized as "a".
     */
    public ConfigValues(int count, float ratio, boolean muted, boolean vibrate, String label, boolean locked, boolean active) {
        this.count = count;
        this.ratio = ratio;
        this.muted = muted;
        this.vibrate = vibrate;
        this.label = label;
        this.locked = locked;
        this.active = active;
    }
}
