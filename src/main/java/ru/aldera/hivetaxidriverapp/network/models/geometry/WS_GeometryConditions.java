/*
 * Gson model that pairs the properties of a geometry with an integer calculation type id and an
 * array of tariff items read from JSON.
 */
package ru.aldera.hivetaxidriverapp.network.models.geometry;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.network.models.WS_TariffItemDTO;

public class WS_GeometryConditions {
    @SerializedName("props")
    public WS_GeometryProperties props;
    @SerializedName("calcTypeId")
    public int calcTypeId;
    @SerializedName("items")
    public WS_TariffItemDTO[] items;
}
