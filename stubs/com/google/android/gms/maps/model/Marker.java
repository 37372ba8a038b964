// Stand-in for Google Maps: Marker, a marker a map holds.
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        if (options.getPosition() == null) throw new IllegalArgumentException("no position");
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    /**
     * Google Maps' Marker has setIcon but no getIcon.
     */
    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
