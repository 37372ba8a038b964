/*
 * Keeps the outcome of update checks in two static fields. checkForUpdates starts a
 * VersionCheckThread, which calls applyUpdate when a newer published version is found; applyUpdate
 * stores that version and posts a BusNewVersionAvailable event.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusNewVersionAvailable;
import ru.aldera.hivetaxidriverapp.network.rest.VersionResult;

public class VersionChecker {

    public static String latestVersion;
    public static boolean updateAvailable;

    public static void checkForUpdates() {
        new VersionCheckThread().start();
    }

    /**
     * When reached from VersionCheckThread, this runs on that thread rather than the main thread,
     * so the fields are written and the event is posted there.
     */
    static void applyUpdate(final VersionResult result) {
        latestVersion = result.version;
        updateAvailable = false;
        App.bus.post(new BusNewVersionAvailable(result.version, false));
    }

    /**
     * Returns the app's version name, or "0.0.0" if it can't be read.
     * @return version name
     */
    public static String getVersionName() {
        String versionDrivers = "0.0.0";
        try {
            Context context = ServiceLocator.getContext();
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionDrivers = info.versionName;
            return versionDrivers;
        } catch (Exception e) {
            // чисто на всякий случай
        }
        return versionDrivers;
    }
}
