/*
 * Session.time request marked WSSessionAuthType and handled by WSSessionAuthTime, so its reply
 * goes on to start authorization.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSSessionAuthTime$Request extends WSRequest implements WSSessionAuthType {

    public WSSessionAuthTime$Request() {
        super("Session.time");
        params = new WSRequest$Params();
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionAuthTime.class;
    }
}
