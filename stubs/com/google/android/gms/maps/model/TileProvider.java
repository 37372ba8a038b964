// Stand-in for Google Maps: TileProvider, the source of a tile overlay's images.
package com.google.android.gms.maps.model;

/**
 * Empty here; Google Maps' TileProvider declares getTile(x, y, zoom).
 */
public interface TileProvider {
}
