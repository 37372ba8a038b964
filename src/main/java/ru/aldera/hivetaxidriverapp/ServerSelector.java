/*
 * Resolves and holds the list of driver-server hosts and chooses the current one for WebSocket and
 * HTTPS URLs. fetchServerList takes the list from the cached copy, then AppConfig.wsServers, then
 * the central servers, then the last list saved in app storage, and reports the result to a
 * ServerListListener. The URL getters read the host at urlIndex, and switchToNextServer advances
 * that index and reconnects the WebSocket. Until a list is resolved, the getters return null or
 * the configured HTTP URL.
 */
package ru.aldera.hivetaxidriverapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ServerSelector {

    /**
     * Ordered hosts without a scheme; null means not resolved yet. CentralConnectionsCallback
     * writes this field directly.
     */
    List<String> serverUrls;
    /**
     * Position in AppConfig.centralUrls of the central server asked next.
     * CentralConnectionsCallback advances it on each failure.
     */
    int fallbackIndex = 0;
    private int urlIndex = 0;

    public void fetchServerList(ServerListListener listener) {
        if (this.serverUrls != null) {
            listener.onGotServerList(this.serverUrls);
        } else if (AppConfig.wsServers != null) {
            this.serverUrls = new ArrayList<>();
            Collections.addAll(serverUrls, AppConfig.wsServers);
            if (listener != null) {
                listener.onGotServerList(serverUrls);
            }
        } else if (AppConfig.centralUrls != null) {
            // Restarts the central lookup from the first central URL.
            this.fallbackIndex = 0;
            fetchFromCentral(listener);
        } else {
            List<String> localServers = ServiceLocator.getAppStorage().getLocalServers();
            if (localServers != null && localServers.size() > 0) {
                serverUrls = localServers;
                listener.onGotServerList(serverUrls);
            } else {
                listener.onError();
            }
        }
    }

    final void fetchFromCentral(ServerListListener listener) {
        // The index has run past the last central URL, e.g. 2 with two URLs, so every central
        // server has failed.
        if(fallbackIndex > AppConfig.centralUrls.length - 1) {
            List<String> localServers = ServiceLocator.getAppStorage().getLocalServers();
            if (localServers != null && localServers.size() > 0) {
                serverUrls = localServers;
                listener.onGotServerList(serverUrls);
            } else if (listener != null) {
                listener.onError();
            }
        } else {
            ServiceLocator.createCentralApi(AppConfig.centralUrls[fallbackIndex]).getConnections(ServiceLocator.getContext().getPackageName(),
                    new CentralConnectionsCallback(this, listener));
        }
    }

    public String getWebSocketUrl() {
        if (this.serverUrls == null) {
            return null;
        }
        synchronized (this) {
            // Wraps an index left past the end by switchToNextServer. With three hosts, index 3
            // becomes 0.
            if (this.urlIndex > this.serverUrls.size() - 1) {
                urlIndex = 0;
            }
            return "wss://" + serverUrls.get(urlIndex) + "/api/driver-app/1.0/websocket";
        }
    }

    public String getHttpUrl() {
        String url;
        if (this.serverUrls == null) {
            if(AppConfig.httpUrl == null) {
                // With no list and no configured URL, the last stored login URL is returned and
                // nothing is saved.
                return App.settings.getLocalLoginServerUrl();
            }
            url = AppConfig.httpUrl;
        } else {
            synchronized (this) {
                if (this.urlIndex > this.serverUrls.size() - 1) {
                    urlIndex = 0;
                }
                url = "https://" + serverUrls.get(urlIndex);
            }
        }
        // Every URL chosen here is stored, and it becomes the fallback when no list is resolved.
        App.settings.setLocalLoginServerUrl(url);
        return url;
    }

    // Returns true when every known server has already been tried
    public boolean switchToNextServer() {
        boolean exhausted;
        synchronized (this) {
            this.urlIndex++;
            if (this.serverUrls == null) {
                return true;
            }
            // With two hosts, moving from 0 to 1 is not exhausted and triggers a reconnect. Moving
            // from 1 to 2 returns true without reconnecting, and the next URL getter wraps back to
            // 0.
            exhausted = this.urlIndex > this.serverUrls.size() - 1;
        }
        if (!exhausted) {
            // Runs outside the lock, so reconnect code that calls back into the URL getters cannot
            // deadlock on this selector.
            ServiceLocator.getWsConnector().reconnect(true);
        }
        return exhausted;
    }

}
