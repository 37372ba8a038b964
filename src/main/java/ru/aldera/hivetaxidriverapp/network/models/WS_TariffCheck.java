/*
 * Holds a fare breakdown returned as JSON: an overall total and completion flag plus a list of
 * detail lines keyed by numeric id. Lookups and sums all walk the details list, so it must be set
 * before any of them is called. Boxed fields let absent JSON values read as false or zero instead
 * of failing.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WS_TariffCheck implements Serializable{
    public static final int DETAIL_MINIMALKA = 1;
    public static final int DETAIL_DIST = 4;
    public static final int DETAIL_TIME = 5;
    public static final int DETAIL_IDLE = 6;
    public static final int DETAIL_PASS = 12;
    public static final int DETAIL_MIDDLE_POINT = 16;
    public static final int DETAIL_CORRECTION = 17;
    public static final int DETAIL_IDLE_BEFORE_SEAT = 21;
    public static final int DETAIL_ADDITIONAL = 22;

    @SerializedName("complete")
    public Boolean complete;
    @SerializedName("total")
    public Float total;

    @SerializedName("details")
    public List<Item> details;

    public Item findItem(int itemId) {
        // Linear scan that returns the first line with a matching id, so duplicate ids hide all
        // but the first.
        for (Item item : details) {
            if (item.id == itemId) {
                return item;
            }
        }
        return null;
    }

    public float getItemValue(int itemId) {
        Item item = findItem(itemId);
        // A missing line reads as 0, so an absent charge and a zero charge look the same to
        // callers.
        return item != null ? item.value : 0;
    }

    public float getItemUnits(int itemId) {
        Item item = findItem(itemId);
        // Units are optional even on a present line; both a missing line and null units give 0.
        return item != null && item.units != null ? item.units : 0;
    }

    /**
     * Adds every line regardless of its optional flag; it always equals the optional sum plus the
     * non-optional sum.
     */
    public float getValuesSumm() {
        float summ = 0;
        for (Item item : details) {
            summ += item.value;
        }
        return summ;
    }

    public float getOptionalValuesSumm() {
        float summ = 0;
        for (Item item : details) {
            // Only an explicit true counts; with values 100 (optional true) and 50 (optional
            // null), this gives 100.
            if (item.optional != null && item.optional) {
                summ += item.value;
            }
        }
        return summ;
    }

    public float getNonOptionalValuesSumm() {
        float summ = 0;
        for (Item item : details) {
            // Null counts as non-optional, so the same example gives 50 here and 150 from
            // getValuesSumm.
            if (item.optional == null || !item.optional) {
                summ += item.value;
            }
        }
        return summ;
    }

    public boolean isComplete() {
        // A missing complete field reads as false.
        return complete != null && complete;
    }


    public static class Item {
        @SerializedName("id")
        public int id;
        @SerializedName("title")
        public String title;
        @SerializedName("value")
        public float value;
        @SerializedName("units")
        public Float units;
        @SerializedName("optional")
        public Boolean optional;
    }
}
