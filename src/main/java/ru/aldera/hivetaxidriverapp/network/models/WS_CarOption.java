/*
 * Gson model of a car option with an id, a name, a boolean state and a nullable mutable flag.
 * setIdAndState sets id and state and returns this same object, so calls can be chained.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

public class WS_CarOption {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("state")
    public boolean state;
    @SerializedName("mutable")
    public Boolean mutable;

    public WS_CarOption setIdAndState(long id, boolean state) {
        this.id = id;
        this.state = state;
        return this;
    }
}
