/*
 * LocationListener that passes every new fix to its LocationTracker's onLocationChanged and
 * ignores status and provider changes, so a provider being switched off or on never reaches the
 * tracker.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

final class GpsLocationListener implements LocationListener {
    private final LocationTracker owner;

    GpsLocationListener(LocationTracker owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationChanged(Location location) {
        owner.onLocationChanged(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
