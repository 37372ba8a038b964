/*
 * Sends Retrofit log lines for the route API to Android's debug log.
 */
package ru.aldera.hivetaxidriverapp;

import android.util.Log;

import retrofit.RestAdapter;

final class GoogleRouteApiLogger implements RestAdapter.Log {
    @Override
    public void log(String message) {
        Log.d(ServiceLocator.TAG + "::Retrofit", message);
    }
}
