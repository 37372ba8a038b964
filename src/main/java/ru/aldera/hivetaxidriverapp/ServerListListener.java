/*
 * Callback for ServerSelector's lookup: an ordered host list, or an error.
 */
package ru.aldera.hivetaxidriverapp;

import java.util.List;

public interface ServerListListener {

    void onGotServerList(List<String> urls);

    void onError();
}
