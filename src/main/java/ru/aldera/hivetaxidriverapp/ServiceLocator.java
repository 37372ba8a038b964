/*
 * Static registry that lazily creates and caches the app's shared services and REST clients. Each
 * getter builds its object on first call and returns the cached one afterwards. The HR client is
 * the exception: it is rebuilt whenever ServerSelector reports a different HTTP URL, and central
 * clients are never cached. setContext must run before getters that read the context, and resetAll
 * drops every cached instance so that the next calls build new ones.
 */
package ru.aldera.hivetaxidriverapp;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import com.squareup.okhttp.OkHttpClient;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

import ru.aldera.hivetaxidriverapp.order.DriverState;
import ru.aldera.hivetaxidriverapp.order.TrackUploader;
import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.hivetaxidriverapp.network.rest.ApiCentral;
import ru.aldera.hivetaxidriverapp.network.rest.GoogleRouteApi;
import ru.aldera.hivetaxidriverapp.network.rest.HRApi;
import ru.aldera.hivetaxidriverapp.network.rest.TrackApi;
import ru.aldera.hivetaxidriverapp.network.rest.VersionApi;
import ru.aldera.hivetaxidriverapp.utils.LocationTracker;
import ru.aldera.hivetaxidriverapp.utils.OrderMonitor;
import ru.aldera.hivetaxidriverapp.utils.PrefsStore;
import ru.aldera.hivetaxidriverapp.utils.SoundPlayer;

public class ServiceLocator {

    /**
     * Fully qualified class name, used as the log tag here and as the prefix of the Retrofit
     * loggers' tag.
     */
    public static final String TAG = ServiceLocator.class.getName();
    private static GoogleRouteApi googleRouteApi;
    private static DriverState driverStore;
    private static LocationTracker locationTracker;
    private static WSConnector wsConnector;
    private static Typeface robotoFont = null;
    /**
     * Must be set through setContext before getAppStorage, getLocationTracker, getRobotoTypeface
     * or a central lookup runs, since they read it without a null check.
     */
    private static Context context = null;
    private static HRApi hrApi;
    /**
     * Endpoint the cached hrApi was built for; getHrApi compares against it to decide whether to
     * rebuild.
     */
    private static String endpointUrl;
    private static VersionApi versionApi;
    private static TrackApi trackApi;
    private static SoundPlayer soundPlayer;
    private static TrackUploader trackUploader;
    private static OrderMonitor orderMonitor;
    private static ServerSelector serverSelector;
    private static PrefsStore appStorage;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ServiceLocator.context = context;
    }

    /**
     * Loads the font from the app assets once and reuses it until resetAll.
     */
    public static Typeface getRobotoTypeface() {
        if (robotoFont == null) {
            robotoFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto/Roboto-Regular.ttf");
        }
        return robotoFont;
    }

    public static DriverState getDriverStore() {
        if (driverStore == null) {
            driverStore = new DriverState();
        }
        return driverStore;
    }

    /**
     * ServerSelector and CentralConnectionsCallback save and reload server lists through this
     * store, so it must share the same context-backed preferences.
     */
    public static PrefsStore getAppStorage() {
        if (appStorage == null) {
            appStorage = new PrefsStore(getContext());
        }
        return appStorage;
    }

    public static OrderMonitor getOrderMonitor() {
        if (orderMonitor == null) {
            orderMonitor = new OrderMonitor();
        }
        return orderMonitor;
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    public static HRApi getHrApi() {
        // Each call asks the selector for the current URL, which also saves that URL as the local
        // login server as a side effect.
        String endpoint = getServerSelector().getHttpUrl();
        if (hrApi == null || endpointUrl == null || !endpointUrl.equals(endpoint)) {
            endpointUrl = endpoint;
            Log.d(TAG, "Creating REST service");

            RequestInterceptor requestInterceptor = new HrRequestInterceptor();

            OkHttpClient httpClient = new OkHttpClient();
            // Connect attempts give up after 5 seconds and reads after 15, so a dead host fails
            // fast enough for the next server to be tried.
            httpClient.setConnectTimeout(5, TimeUnit.SECONDS);
            httpClient.setReadTimeout(15, TimeUnit.SECONDS);
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Installs HrTrustAllManager as the only trust manager for this client's TLS
                // connections.
                sslContext.init(null, new TrustManager[]{new HrTrustAllManager()}, new SecureRandom());
                httpClient.setSslSocketFactory(sslContext.getSocketFactory());
            } catch (Exception e) {
                Log.e(TAG, "", e);
            }

            // FULL log level sends request and response lines, headers and bodies through
            // HrApiLogger, and the interceptor runs on every request.
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint(endpoint)
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(new HrApiLogger())
                    .setRequestInterceptor(requestInterceptor)
                    .setClient(new OkClient(httpClient))
                    .build();

            hrApi = restAdapter.create(HRApi.class);
        }
        return hrApi;
    }

    /**
     * Builds a new client on every call with no caching, so each central URL that ServerSelector
     * tries gets its own adapter for the endpoint passed in.
     */
    public static ApiCentral createCentralApi(String endpoint) {
        Log.d(TAG, "Creating REST service");

        RequestInterceptor requestInterceptor = new CentralRequestInterceptor();

        OkHttpClient httpClient = new OkHttpClient();
        httpClient.setConnectTimeout(5, TimeUnit.SECONDS);
        httpClient.setReadTimeout(15, TimeUnit.SECONDS);
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{new CentralTrustAllManager()}, new SecureRandom());
            httpClient.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setLog(new CentralApiLogger())
                .setRequestInterceptor(requestInterceptor)
                .setClient(new OkClient(httpClient))
                .build();

        return restAdapter.create(ApiCentral.class);
    }

    /**
     * Cached after the first call against a fixed endpoint. No custom socket factory is set, so
     * the client's own TLS handling applies.
     */
    public static GoogleRouteApi getGoogleRouteApi() {
        if (googleRouteApi == null) {

            RequestInterceptor requestInterceptor = new GoogleRouteRequestInterceptor();

            OkHttpClient httpClient = new OkHttpClient();
            httpClient.setConnectTimeout(5, TimeUnit.SECONDS);
            httpClient.setReadTimeout(15, TimeUnit.SECONDS);

            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("https://maps.googleapis.com")
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(new GoogleRouteApiLogger())
                    .setRequestInterceptor(requestInterceptor)
                    .setClient(new OkClient(httpClient))
                    .build();

            googleRouteApi = restAdapter.create(GoogleRouteApi.class);
        }
        return googleRouteApi;
    }

    /**
     * Cached once against a fixed plain-HTTP endpoint. The host never changes, so it is not
     * rebuilt the way the HR client is.
     */
    public static VersionApi getVersionApi() {
        if (versionApi == null) {

            RequestInterceptor requestInterceptor = new VersionRequestInterceptor();

            OkHttpClient httpClient = new OkHttpClient();
            httpClient.setConnectTimeout(5, TimeUnit.SECONDS);
            httpClient.setReadTimeout(15, TimeUnit.SECONDS);

            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("http://mversion.vendor.example:8181")
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(new VersionApiLogger())
                    .setRequestInterceptor(requestInterceptor)
                    .setClient(new OkClient(httpClient))
                    .build();

            versionApi = restAdapter.create(VersionApi.class);
        }
        return versionApi;
    }

    /**
     * Cached once against a fixed plain-HTTP endpoint, with the same timeouts and full logging as
     * the other clients.
     */
    public static TrackApi getTrackApi() {
        if (trackApi == null) {

            RequestInterceptor requestInterceptor = new TrackRequestInterceptor();

            OkHttpClient httpClient = new OkHttpClient();
            httpClient.setConnectTimeout(5, TimeUnit.SECONDS);
            httpClient.setReadTimeout(15, TimeUnit.SECONDS);

            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("http://track.vendor.example:9999")
                    .setLogLevel(RestAdapter.LogLevel.FULL)
                    .setLog(new TrackApiLogger())
                    .setRequestInterceptor(requestInterceptor)
                    .setClient(new OkClient(httpClient))
                    .build();

            trackApi = restAdapter.create(TrackApi.class);
        }
        return trackApi;
    }

    public static LocationTracker getLocationTracker() {
        if (locationTracker == null) {
            locationTracker = new LocationTracker(getContext());
        }
        return locationTracker;
    }

    /**
     * The single connector that ServerSelector.switchToNextServer asks to reconnect after moving
     * to the next host.
     */
    public static WSConnector getWsConnector() {
        if (wsConnector == null) {
            wsConnector = new WSConnector();
        }
        return wsConnector;
    }

    public static SoundPlayer getSoundPlayer() {
        if (soundPlayer == null) {
            soundPlayer = new SoundPlayer();
        }
        return soundPlayer;
    }

    public static TrackUploader getTrackUploader() {
        if (trackUploader == null) {
            trackUploader = new TrackUploader();
        }
        return trackUploader;
    }

    /**
     * One shared selector keeps the resolved list and urlIndex consistent for getHrApi, the
     * WebSocket connector and server switching.
     */
    public static ServerSelector getServerSelector() {
        if (serverSelector == null) {
            serverSelector = new ServerSelector();
        }
        return serverSelector;
    }

    /**
     * Clears every cached instance, including the server selector, so the next lookup resolves the
     * server list again. The context is kept, so the getters that need it still work after a
     * reset.
     */
    public static void resetAll() {
        googleRouteApi = null;
        driverStore = null;
        locationTracker = null;
        wsConnector = null;
        robotoFont = null;
        hrApi = null;
        endpointUrl = null;
        versionApi = null;
        trackApi = null;
        soundPlayer = null;
        trackUploader = null;
        orderMonitor = null;
        serverSelector = null;
        appStorage = null;
    }
}
