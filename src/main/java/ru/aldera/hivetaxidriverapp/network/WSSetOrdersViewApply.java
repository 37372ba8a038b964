/*
 * Sends order view requests for the current, pre-order and assigned lists; the class adds no reply
 * handling of its own.
 */
package ru.aldera.hivetaxidriverapp.network;

import android.util.Log;

import ru.aldera.hivetaxidriverapp.ServiceLocator;

/**
 * Сервис обновления списка заказов
 */
public class WSSetOrdersViewApply extends WSMessage {

    public static final String TYPE_CURRENT = "driver.current";
    public static final String TYPE_ASSIGNED = "driver.assigned";
    public static final String TYPE_PREORDERS = "driver.preorders";

    /**
     * Last requested type; the params read it while building the filter, so it must be set before
     * the request is constructed.
     */
    static String typeOrder;

    public static void request(String typeOrder) {
        WSSetOrdersViewApply.typeOrder = typeOrder;
        Log.d("filtr", "type=" + typeOrder);
        ServiceLocator.getWsConnector().sendRequest(new WSSetOrdersViewApply$Request(typeOrder));
    }

}
