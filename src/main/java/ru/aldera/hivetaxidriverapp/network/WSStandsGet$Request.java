/*
 * TaxiStands.get request with no params set, handled by WSStandsGet.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSStandsGet$Request extends WSRequest {

    public WSStandsGet$Request() {
        super("TaxiStands.get");
    }

    @Override
    public Class getHandlerClass() {
        return WSStandsGet.class;
    }
}
