/*
 * Order view filter: a radius or null, a minimum order cost and diff, always true; the constructor
 * overwrites the 0 default of minOrderCost.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

class WSSetOrdersViewApply$Request$OrdersViewApply$Filter {

    @SerializedName("radius")
    Integer radius;

    @SerializedName("minOrderCost")
    int minOrderCost = 0;

    @SerializedName("diff")
    boolean diff = true;

    public WSSetOrdersViewApply$Request$OrdersViewApply$Filter(Integer radius, int minOrderCost) {
        this.radius = radius;
        this.minOrderCost = minOrderCost;
    }
}
