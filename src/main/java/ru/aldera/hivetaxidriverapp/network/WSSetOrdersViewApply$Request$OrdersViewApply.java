/*
 * Params of an order view request: the view name, a limit of 30 and a radar filter built during
 * construction from the saved radar settings and the static WSSetOrdersViewApply.typeOrder, not
 * from name.
 */
package ru.aldera.hivetaxidriverapp.network;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.order.RadarState;

class WSSetOrdersViewApply$Request$OrdersViewApply extends WSRequest$Params {

    @SerializedName("name")
    String name;

    @SerializedName("limit")
    int limit = 30;

    @SerializedName("filter")
    WSSetOrdersViewApply$Request$OrdersViewApply$Filter filter =
            new WSSetOrdersViewApply$Request$OrdersViewApply$Filter(getRadius(), getMinOrderCost());

    public WSSetOrdersViewApply$Request$OrdersViewApply(String name) {
        this.name = name;
    }

    // фильтр радара действует только для текущих заказов
    private Integer getRadius() {
        RadarState rs = ServiceLocator.getDriverStore().settings.loadSettings();
        if (rs.radarEnabled && WSSetOrdersViewApply.typeOrder.equals(WSSetOrdersViewApply.TYPE_CURRENT)) {
            // Narrowed to int before it is sent.
            return (int) rs.getRadiusMeters();
        }
        else {
            return null;
        }
    }

    private int getMinOrderCost() {
        // Loads the settings again; radar off or a non-current view gives 0.
        RadarState rs = ServiceLocator.getDriverStore().settings.loadSettings();
        if (rs.radarEnabled && WSSetOrdersViewApply.typeOrder.equals(WSSetOrdersViewApply.TYPE_CURRENT)) {
            return rs.getTimeLimit();
        }
        else {
            return 0;
        }
    }
}
