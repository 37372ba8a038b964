/*
 * Gson model of one tariff parameter, which may carry a single fixed value or a list of threshold
 * intervals; getFixed reduces either form to one number.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_TariffItemDTO {
    //region Fields
    @SerializedName("typeId")
    public long typeId;

    @SerializedName(value = "typeName")
    public String typeName;

    @SerializedName("fixed")
    public Float fixed;

    @SerializedName("percent")
    public Float percent;

    @SerializedName("intervals")
    public Threshold[] intervals;
    //endregion

    //region Methods
    public float getFixed() {
        // Fixed takes priority; otherwise the first interval's value is used, so intervals [{value
        // 20, threshold 5}, {value 30, threshold 10}] give 20, and a null or empty list gives 0.
        if (fixed != null) {
            return fixed;
        } else if (intervals == null) {
            return 0f;
        } else if (intervals.length == 0) {
            return 0f;
        } else {
            return intervals[0].value;
        }
    }
    //endregion

    //region Nested types
    public static class Threshold {
        @SerializedName("value")
        public float value;

        @SerializedName("threshold")
        public int threshold;
    }
    //endregion
}
