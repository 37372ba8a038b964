/*
 * Gson maps this threshold/value pair from the keys a1 and a2. Tariff2.rateAt returns the value of
 * the highest threshold that does not exceed the queried point.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import com.google.gson.annotations.SerializedName;

/**
 * Rate value that applies starting from the threshold.
 */
public class TariffInterval {
    @SerializedName("a1")
    public float threshold;

    @SerializedName("a2")
    public float value;

    public TariffInterval() {
    }

    public TariffInterval(float threshold, float value) {
        this.threshold = threshold;
        this.value = value;
    }
}
