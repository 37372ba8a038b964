/*
 * Gson model of one tariff option: an id, a name, a boolean state and a nullable mutable flag.
 * Besides the empty constructor, a four-argument constructor sets all four fields at once; passing
 * null leaves mutable null.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_ClientTariffOption {
    @SerializedName("id")
    public long id;
    @SerializedName("state")
    public boolean state;
    @SerializedName("mutable")
    public Boolean mutable;
    @SerializedName("name")
    public String name;

    public WS_ClientTariffOption() {
    }

    public WS_ClientTariffOption(long id, String name, boolean state, Boolean mutable) {
        this.id = id;
        this.mutable = mutable;
        this.state = state;
        this.name = name;
    }
}
