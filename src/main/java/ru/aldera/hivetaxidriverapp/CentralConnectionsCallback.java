/*
 * Handles the reply to one connections request made by ServerSelector.fetchFromCentral. On success
 * the returned URLs are ranked by descending priority, copied into the selector's serverUrls,
 * saved to app storage and handed to the listener. On failure the selector's fallbackIndex is
 * advanced and fetchFromCentral runs again. Central URLs are therefore tried in order until one
 * answers or all are used up.
 */
package ru.aldera.hivetaxidriverapp;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import ru.aldera.hivetaxidriverapp.network.rest.CentralConnectionsResult;

class CentralConnectionsCallback implements Callback<CentralConnectionsResult> {

    /**
     * The selector whose serverUrls and fallbackIndex this callback rewrites; it is the same
     * object that created the callback.
     */
    final ServerSelector serverSelector;
    final ServerListListener listener;

    CentralConnectionsCallback(ServerSelector serverSelector, ServerListListener listener) {
        this.serverSelector = serverSelector;
        this.listener = listener;
    }

    @Override
    public void success(CentralConnectionsResult result, Response response) {
        handleCentralResponse(result, response);
    }

    /**
     * Sorts result.urls in place, so the response's own list is reordered too. For example,
     * priorities 1, 5, 3 become 5, 3, 1, and equal priorities keep their response order because
     * Collections.sort is stable.
     */
    public void handleCentralResponse(CentralConnectionsResult result, Response response) {
        Log.d("WSactivate", " success ");
        List<CentralConnectionsResult.URL> urls = result.urls;
        Collections.sort(urls, new UrlPriorityComparator(this));
        // A fresh list replaces any earlier one, so hosts from a previous response are dropped
        // rather than merged.
        serverSelector.serverUrls = new ArrayList<>();
        for (CentralConnectionsResult.URL url : urls) {
            serverSelector.serverUrls.add(url.url);
        }
        // Saved so that ServerSelector can fall back to this list later when no central server
        // answers.
        ServiceLocator.getAppStorage().setLocalServers(serverSelector.serverUrls);
        // The listener may be null when the lookup was started without one.
        if (listener != null) {
            listener.onGotServerList(serverSelector.serverUrls);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Log.d("WSactivate", " error ");
        // With two central URLs, a failure at index 0 retries index 1. A failure there makes the
        // index 2, and fetchFromCentral then falls back to stored servers.
        serverSelector.fallbackIndex++;
        serverSelector.fetchFromCentral(listener);
    }
}
