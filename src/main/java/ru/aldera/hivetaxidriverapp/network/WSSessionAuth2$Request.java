/*
 * Session.auth request, built with "2.1" passed to WSRequest next to the method name; its params
 * are built and signed in the constructor, and replies go to WSSessionAuth2.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSSessionAuth2$Request extends WSRequest implements WSSessionAuthType {

    public WSSessionAuth2$Request() {
        super("Session.auth", "2.1");
        params = new WSSessionAuth2$Request$AParams();
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionAuth2.class;
    }
}
