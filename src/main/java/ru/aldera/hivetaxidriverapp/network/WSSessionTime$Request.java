/*
 * Plain Session.time request; it uses the same method as the auth-time request but is handled by
 * WSSessionTime, which only syncs the clock.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSSessionTime$Request extends WSRequest {

    public WSSessionTime$Request() {
        super("Session.time");
        params = new WSRequest$Params();
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionTime.class;
    }
}
