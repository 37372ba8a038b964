/*
 * Background worker that reverse-geocodes one point on the IntentService thread. It always posts
 * exactly one BusAlias, carrying either the joined address lines or the raw coordinates.
 */
package ru.aldera.hivetaxidriverapp;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import ru.aldera.hivetaxidriverapp.bus.BusAlias;

/**
 * Обратное геокодирование точки (lat, lon); результат уходит в шину как BusAlias.
 */
public class FetchAddressIntentService extends IntentService {

    public FetchAddressIntentService() {
        super("FetchAddressIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Missing extras default to 0, so such an intent looks up the point 0,0.
        double lat = intent.getDoubleExtra("lat", 0);
        double lon = intent.getDoubleExtra("lon", 0);
        String alias = null;
        try {
            // Asks for at most one result, in the locale supplied by ServiceLocator.
            List<Address> addresses = new Geocoder(this, ServiceLocator.getLocale()).getFromLocation(lat, lon, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                StringBuilder text = new StringBuilder();
                // Line indexes run from 0 up to the maximum index inclusive. A maximum of -1
                // yields no lines and an empty string, which triggers the fallback below.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    if (i > 0) text.append(", ");
                    text.append(address.getAddressLine(i));
                }
                alias = text.toString();
            }
        } catch (IOException | IllegalArgumentException e) {
            // Geocoder failures are logged and fall through to the coordinate fallback.
            // IOException covers an unavailable backend or network, and IllegalArgumentException
            // covers coordinates out of range.
            Log.e("FetchAddress", "geocoder", e);
        }
        // без адреса -- координаты точки
        if (alias == null || alias.isEmpty()) {
            // Locale.US keeps a decimal point whatever the device locale is; for example, 55.75
            // and 37.6 become "55.750000, 37.600000".
            alias = String.format(Locale.US, "%.6f, %.6f", lat, lon);
        }
        App.bus.post(new BusAlias(alias));
    }
}
