/*
 * Shift.set request for the given status, handled by WSShiftSet.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSShiftSet$Request extends WSRequest {

    public WSShiftSet$Request(int status) {
        super("Shift.set");
        params = new WSShiftSet$Request$AParams(status);
    }

    @Override
    public Class getHandlerClass() {
        return WSShiftSet.class;
    }
}
