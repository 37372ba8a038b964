/*
 * Order.view.apply request whose params hold the given view name and a filter taken from radar
 * settings; replies go to WSSetOrdersViewApply.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSSetOrdersViewApply$Request extends WSRequest {

    public WSSetOrdersViewApply$Request(String type) {
        super("Order.view.apply");
        params = new WSSetOrdersViewApply$Request$OrdersViewApply(type);
    }

    @Override
    public Class getHandlerClass() {
        return WSSetOrdersViewApply.class;
    }
}
