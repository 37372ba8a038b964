/*
 * Gson model of a tariff with its options; the type id is boxed so its absence can be detected and
 * defaulted.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WS_Tariff {
    public static final int TYPE_ID_FIX = 1;
    public static final int TYPE_ID_TAXIMETER = 2;
    public static final int TYPE_ID_MAX = 3;

    @SerializedName("id")
    public long id;

    @SerializedName("typeId")
    public Integer typeId;

    @SerializedName("shortName")
    public String shortName;

    @SerializedName("options")
    public List<WS_TariffOption> options;

    public int getTypeId() {
        // A missing typeId falls back to TYPE_ID_TAXIMETER, so JSON without the field returns 2.
        return typeId != null ? typeId : TYPE_ID_TAXIMETER;
    }
}
