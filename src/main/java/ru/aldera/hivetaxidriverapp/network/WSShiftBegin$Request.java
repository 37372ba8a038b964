/*
 * Shift.begin request for the selected car, handled by WSShiftBegin.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSShiftBegin$Request extends WSRequest {

    public WSShiftBegin$Request() {
        super("Shift.begin");
        params = new WSShiftBegin$Request$ShiftBeginParams();
    }

    @Override
    public Class getHandlerClass() {
        return WSShiftBegin.class;
    }
}
