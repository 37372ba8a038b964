/*
 * Collects device location fixes and passes them on. When Google Play services is available, it
 * connects a fused-provider client and requests high-accuracy updates from onConnected; otherwise
 * it registers a GpsLocationListener with the platform GPS provider. Each fused fix goes first
 * through dispatchLocation, which timestamps it, stores it as lastLocation, posts a BusGPSLocation
 * and buffers it for the gps SQLite table. It then goes through onNewLocation, which filters it
 * before sending it with WSSendLocation and posts a BusGoogleLocation. Stored points are read back
 * by time range through queryPoints.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusGPSLocation;
import ru.aldera.hivetaxidriverapp.bus.BusGoogleLocation;
import ru.aldera.hivetaxidriverapp.network.WSSendLocation;
import ru.aldera.hivetaxidriverapp.tariff.LocationFix;
import ru.aldera.hivetaxidriverapp.tariff.TariffDbHelper;
import ru.aldera.hivetaxidriverapp.tariff.TrackPoint;

public class LocationTracker implements GoogleApiClient.ConnectionCallbacks, LocationListener {

    /**
     * Settings used by createLocationRequest for the fused request: an update about every 5 s,
     * none faster than every 2.5 s, and no minimum movement, so a parked car still reports.
     */
    private static int intervalMs = 5000;
    private static int fastestIntervalMs = 2500;
    private static int minDisplacement = 0;

    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;

    private  boolean started;
    /**
     * Copy of the most recent fix, read directly by other classes; null until the first fix
     * arrives.
     */
    public Location lastLocation;
    /**
     * The last fix that was sent to the server; sendIfSignificant measures distance, time and
     * speed against it.
     */
    private Location lastAccepted;

    final public int priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
    final public float MAX_GPS_ACCURACY = 100f;

    private LocationManager locationManager;
    android.location.LocationListener gpslocationListener;

    @Override
    public void onConnected(Bundle bundle) {
        startLocationUpdates();
    }

    /**
     * Speed of lastLocation in whole km/h, or 0 before any fix. The cast binds to getSpeed, so
     * metres per second are truncated before scaling: 10.9 m/s becomes 10, then 10 × 3600 / 1000 =
     * 36.
     */
    public int getSpeed()
    {
        if (lastLocation != null) {
            int kmgSpeed = (int) lastLocation.getSpeed() * 3600 / 1000;
            return kmgSpeed;
        }
        else {
            return 0;
        }
    }
    @Override
    public void onConnectionSuspended(int i) {
        // Asks the client to reconnect; onConnected will then request updates again.
        apiClient.connect();
        Log.d("gps_test_err", "onConnectionSuspended = " + i);
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest = LocationRequest.create();
        locationRequest.setInterval(intervalMs);
        locationRequest.setFastestInterval(fastestIntervalMs);
        locationRequest.setPriority(priority);
        locationRequest.setSmallestDisplacement(minDisplacement);
    }

    /**
     * Publishes the cached last fix first, so listeners get a position before the first periodic
     * update arrives.
     */
    protected void startLocationUpdates() {
        fetchLastLocation();
        LocationServices.FusedLocationApi.requestLocationUpdates(
                apiClient, locationRequest, this);
    }

    /**
     * Sends a fix only if the accuracy check passes, latitude is non-zero, and the fix is the
     * first one, at least 100 m from the last sent fix or at least 10 s after it. E.g. with the
     * last sent fix at t=0, a fix 50 m away at t=4 s is dropped, while one at t=12 s is sent
     * unless TrackPoint.isTooFast rejects the jump between the two points.
     */
    private void sendIfSignificant(Location location) {
        if (location.getAccuracy() > ServiceLocator.getLocationTracker().priority || location.getLatitude() == 0) {
            return;
        }

        if (lastAccepted == null || (location.distanceTo(lastAccepted) >= 100 || (Math.abs(location.getTime() - lastAccepted.getTime()) >= 10000))) {
            // Игнорируем локации, которые дают завышенную скорость
            if (lastAccepted != null) {
                TrackPoint previousPoint = new TrackPoint(lastAccepted);
                TrackPoint newPoint = new TrackPoint(location);
                if (previousPoint.isTooFast(newPoint)){
                    return;
                }
            }
            // Updated only when a fix is sent, so the 100 m and 10 s thresholds count from the
            // last sent fix, not the last received one.
            lastAccepted = location;
            WSSendLocation.request(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * getLastLocation can return null when no fix is cached yet; then nothing is stored or posted.
     */
    private void fetchLastLocation() {
        Location location = LocationServices.FusedLocationApi
                .getLastLocation(apiClient);
        if (location != null) {
            lastLocation = new Location(location);
            App.bus.post(new BusGoogleLocation(location));
        }
    }

    @Override
    public void onLocationChanged(Location location) {

        // Order matters: dispatchLocation timestamps and records every fix before onNewLocation
        // timestamps it again and applies the send filter.
        dispatchLocation(location);
        onNewLocation(location);
    }

    private void onNewLocation(Location location) {
        // Replaces the provider's time with the device clock, so the 10 s rule in
        // sendIfSignificant counts time of arrival.
        location.setTime( System.currentTimeMillis() );

        lastLocation = new Location( location );
        sendIfSignificant(lastLocation);

        App.bus.post(new BusGoogleLocation(lastLocation));
    }

    /**
     * A second call returns at once until stop clears the flag. On the fused path this method only
     * connects; updates begin in onConnected.
     */
    public void start(Context context){
        if (started)
            return;
        started = true;

        int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if(resultCode == ConnectionResult.SUCCESS){
            createLocationRequest();
            if (apiClient == null) {
                apiClient = new GoogleApiClient.Builder(context)
                        .addApi(LocationServices.API)
                        .addConnectionCallbacks(this)
                        .build();
            }
            apiClient.connect();
        } else {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                try {
                    gpslocationListener = new GpsLocationListener(this);
                    // Fallback path: GPS provider every 1000 ms with no distance threshold. Any
                    // exception here, such as a SecurityException without location permission, is
                    // dropped, and started stays true.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER, 1000, 0, gpslocationListener
                    );
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Records every incoming fix without filtering: stamps it with the current clock, keeps a copy
     * as lastLocation, posts it on the bus and adds it to the on-disk buffer.
     */
    final void dispatchLocation(Location location){
        location.setTime( System.currentTimeMillis() );
        lastLocation = new Location( location );
        Log.e("test", "sendToTaximetr " + location.getLatitude() + " "+location.getLongitude() + " "+location.getTime());
        App.bus.post(new BusGPSLocation(location));
        saveLocation(location);
    }

    /**
     * Does nothing unless the GPS fallback in start registered a listener.
     */
    private void closeGPS () {
        if (gpslocationListener == null) {
            return;
        }
        Object service  = ServiceLocator.getContext().getSystemService(Context.LOCATION_SERVICE);
        LocationManager locationManager = (LocationManager) service;
        locationManager.removeUpdates(gpslocationListener);
    }

    public void stop(){
        started = false;
        closeGPS();

        // Updates are removed and the client is disconnected only while it is connected; a client
        // that is still connecting is left as it is.
        if (apiClient != null && apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            if (apiClient != null) {
                apiClient.disconnect();
            }
        }
    }

    /**
     * Buffers fixes in memory and writes them in batches of five, then empties the buffer, so up
     * to four fixes exist only in memory until the next batch. HashSet iteration does not keep
     * arrival order; queryPoints sorts by time when reading.
     */
    public void saveLocation(Location location){
        pendingPoints.add(new LocationFix(location));
        if (pendingPoints.size() >= 5) {
            saveBatch(pendingPoints);
            pendingPoints.clear();
        }
    }

    TariffDbHelper dbHelper;

    public LocationTracker(Context context) {
        dbHelper = new TariffDbHelper(context);
        Log.d("gps_test_err", "dbHelper = ");
    }

    HashSet<LocationFix> pendingPoints = new HashSet<>(5);

    /**
     * Inserts the points in one transaction into the gps table. Returns the row id of the last
     * insert (insert gives −1 for a failed row), or −2 when the set is empty or an exception
     * occurs before any insert. Locking on dbHelper serializes this with queryPoints and
     * flushBatch.
     */
    public long saveBatch(HashSet<LocationFix> points){
        long res = -2;
        synchronized (dbHelper) {
            SQLiteDatabase s = dbHelper.getWritableDatabase();
            try {
                s.beginTransaction();
                for (LocationFix point : points) {
                    ContentValues insertValues = new ContentValues();
                    insertValues.put("time", point.time);
                    insertValues.put("lat", point.lat);
                    insertValues.put("lon", point.lon);
                    res = s.insert("gps", null, insertValues);
                }
                s.setTransactionSuccessful();
                s.endTransaction();
            } catch (Exception e) {
                // ошибки записи игнорируются
            }
            // The database is closed after every batch; the next call reopens it through the
            // helper.
            s.close();
        }
        return res;
    }

    /**
     * Returns points with from ≤ time ≤ to, ordered by time, or null rather than an empty list
     * when no row matches. The null projection returns all columns, which are read by position as
     * time, lat and lon, so the table must keep that column order.
     */
    public List<LocationFix> queryPoints(long from, long to){
        synchronized (dbHelper) {
            SQLiteDatabase s = dbHelper.getReadableDatabase();
            Cursor cursor = s.query("gps", null, ("time >= " + from + " AND time <= " + to), null, null, null, "time");

            List<LocationFix> result = null;

            if (cursor != null && cursor.moveToFirst()) {
                result = new ArrayList<LocationFix>();
                do {
                    LocationFix p = new LocationFix(
                            cursor.getLong(0),
                            cursor.getDouble(1),
                            cursor.getDouble(2)
                    );
                    result.add(p);
                }
                while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
            return result;
        }
    }

    /**
     * Under the same lock, hands the writable database to TariffDbHelper.recreateTable; the
     * in-memory buffer is not touched.
     */
    public void flushBatch() {
        synchronized (dbHelper) {
            SQLiteDatabase s = dbHelper.getWritableDatabase();
            dbHelper.recreateTable(s);
        }
    }

}
