/*
 * Gson model of an address point. Its name and info fields carry nested JSON text, decoded afresh
 * on each call into HouseName and Info, and a GeoJSON-style GjPoint holds a type plus a
 * two-element float coordinate array. WS_Address reads the decoded house and entrance parts to
 * build address text.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class WS_AddressPoint {

    public WS_AddressPoint(GjPoint p) {
        this.point = p;
    }

    public WS_AddressPoint() {
    }

    @SerializedName("id")
    public Long id;
    @SerializedName("name")
    public String name;
    @SerializedName("typeName")
    public String typeName;
    @SerializedName("point")
    public GjPoint point;
    @SerializedName("alias")
    public String alias;
    @SerializedName("info")
    public String info;

    /**
     * Returns null when name is null or does not parse, because every exception is caught and
     * dropped.
     */
    public HouseName getHouseName() {
        HouseName result = null;
        try {
            result = new Gson().fromJson(name, HouseName.class);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Decodes info the same way and gives null on null or unparsable text.
     */
    public Info getInfo() {
        Info result = null;
        try {
            result = new Gson().fromJson(info, Info.class);
        } catch (Exception e) {
        }
        return result;
    }

    public static class HouseName {
        @SerializedName("viewHouse")
        public String viewHouse;
        @SerializedName("house")
        public String house;
        @SerializedName("housing")
        public String housing;
        @SerializedName("building")
        public String building;
        @SerializedName("lit")
        public String lit;
    }

    public static class GjPoint {
        @SerializedName("type")
        public String type = "Point";
        @SerializedName("coordinates")
        public float[] coordinates = new float[2];

        /**
         * Both doubles are narrowed to float, which keeps only about seven significant digits.
         */
        public GjPoint(double x, double y) {
            coordinates[0] = (float) x;
            coordinates[1] = (float) y;
        }
    }

    public static class Info {
        @SerializedName("porch")
        public String porch;
        @SerializedName("flat")
        public String flat;
        @SerializedName("info")
        public String info;
        @SerializedName("comment")
        public String comment;
    }
}
