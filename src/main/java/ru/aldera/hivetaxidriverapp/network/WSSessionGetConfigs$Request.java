/*
 * Session.getConfigs request with no params set here, handled by WSSessionGetConfigs.
 */
package ru.aldera.hivetaxidriverapp.network;

public class WSSessionGetConfigs$Request extends WSRequest {

    public WSSessionGetConfigs$Request() {
        super("Session.getConfigs");
    }

    @Override
    public Class getHandlerClass() {
        return WSSessionGetConfigs.class;
    }
}
