// Stand-in for Google Maps: BitmapDescriptorFactory, marker images from a bitmap, a resource or a hue.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Needs no maps initialization here; Google Maps throws before the library is initialized.
 */
public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0F;
    public static final float HUE_AZURE = 210.0F;
    public static final float HUE_YELLOW = 60.0F;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image, 0, HUE_RED);
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(null, resourceId, HUE_RED);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        if (hue < 0 || hue >= 360) throw new IllegalArgumentException("hue must be in [0, 360)");
        return new BitmapDescriptor(null, 0, hue);
    }
}
