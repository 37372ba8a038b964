/*
 * Turns each tile position the map asks for into a URL on the OSM tile server; the width and
 * height go straight to UrlTileProvider.
 */
package ru.aldera.hivetaxidriverapp.ui.navi;

import android.content.Context;

import com.google.android.gms.maps.model.UrlTileProvider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

/**
 * OpenStreetMap tiles for map type 1 ("OSM" in the settings).
 */
public class MapTileProvider extends UrlTileProvider {

    private static final String OSM_TILE_URL = "https://tile.openstreetmap.org/%d/%d/%d.png";

    public MapTileProvider(int width, int height, Context context) {
        super(width, height);
    }

    @Override
    public URL getTileUrl(int x, int y, int zoom) {
        try {
            // The arguments fill the path as zoom/x/y, so x=3, y=5, zoom=4 gives .../4/3/5.png;
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return new URL(String.format(Locale.US, OSM_TILE_URL, zoom, x, y));
        } catch (MalformedURLException e) {
            return null;
        }
    }
}
