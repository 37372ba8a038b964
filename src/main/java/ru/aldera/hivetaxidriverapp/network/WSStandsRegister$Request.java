/*
 * TaxiStands.register request for one stand id, handled by WSStandsRegister.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSStandsRegister$Request extends WSRequest {

    public WSStandsRegister$Request(long standId) {
        super("TaxiStands.register");
        params = new WSStandsRegister$Request$AParams(standId);
    }

    @Override
    public Class getHandlerClass() {
        return WSStandsRegister.class;
    }
}
