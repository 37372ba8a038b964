/*
 * TaxiStands.unregister request, sent with no stand id and no params set, handled by
 * WSStandsUnregister.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSStandsUnregister$Request extends WSRequest {

    public WSStandsUnregister$Request() {
        super("TaxiStands.unregister");
    }

    @Override
    public Class getHandlerClass() {
        return WSStandsUnregister.class;
    }
}
