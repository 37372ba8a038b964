/*
 * Application object that builds the process-wide singletons at startup and exposes them through
 * static fields. onCreate must run before anything reads App.bus or App.settings. Driver
 * background work is started and stopped as a pair, guarded by one flag so that repeated start or
 * stop calls do nothing.
 */
package ru.aldera.hivetaxidriverapp;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import ru.aldera.hivetaxidriverapp.bus.HiveBus;
import ru.aldera.hivetaxidriverapp.network.WSConnector;
import ru.aldera.hivetaxidriverapp.utils.AppSettings;

public class App extends Application {

    /**
     * These static handles are assigned only in onCreate, so they stay null until the Application
     * has been created.
     */
    public static App instance;
    public static Context context;
    public static HiveBus bus;
    public static AppSettings settings;
    public static int screenState;
    public static boolean hasCurrentOrder;

    public boolean taximeterWindowForced = false;
    private boolean inBackground = false;
    private boolean driverServiceStarted = false;
    private Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        // the bus comes first: DriverState, OrderManager and AppSettings register in their constructors
        bus = new HiveBus();
        // ServiceLocator gets its context before AppSettings is built, so anything created through
        // the locator from here on has it.
        ServiceLocator.setContext(this);
        settings = AppSettings.getInstance(this);
    }

    /**
     * The tracker is created lazily on first use and then kept. Synchronized so concurrent first
     * callers share a single tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(getPackageName());
        }
        return tracker;
    }

    /**
     * Starts what runs while the work screen is up: the connection (unless the PIN screen has
     * opened it already), location updates, the order monitor and the sounds. Calls after the
     * first one do nothing until stopDriverService.
     */
    public void startDriverService() {
        if (driverServiceStarted)
            return;
        // The flag is set before the steps run, so a nested call made during startup returns at
        // once.
        driverServiceStarted = true;
        if (ServiceLocator.getWsConnector().connectionState == WSConnector.STATE_NOT_LAUNCHED)
            ServiceLocator.getWsConnector().connect(false);
        ServiceLocator.getLocationTracker().start(this);
        ServiceLocator.getOrderMonitor().start();
        ServiceLocator.getSoundPlayer().loadSounds();
    }

    public void stopDriverService() {
        if (!driverServiceStarted)
            return;
        // Unlike start, close runs whatever the connection state is.
        driverServiceStarted = false;
        ServiceLocator.getWsConnector().close();
        ServiceLocator.getLocationTracker().stop();
        ServiceLocator.getOrderMonitor().stop();
        ServiceLocator.getSoundPlayer().release();
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }
}
