/*
 * Shift.end request with a fresh WSRequest$Params, handled by WSShiftEnd.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSShiftEnd$Request extends WSRequest {

    public WSShiftEnd$Request() {
        super("Shift.end");
        params = new WSRequest$Params();
    }

    @Override
    public Class getHandlerClass() {
        return WSShiftEnd.class;
    }
}
