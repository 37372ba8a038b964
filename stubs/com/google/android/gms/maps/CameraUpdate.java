// Stand-in for Google Maps: CameraUpdate, a change a map applies to its camera.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {

    /**
     * The real CameraUpdate is a final, opaque class with no such method.
     */
    abstract CameraPosition apply(CameraPosition camera);
}
