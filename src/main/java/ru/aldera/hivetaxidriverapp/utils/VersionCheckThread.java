/*
 * Background thread that asks the version API for the published version of this package, reads the
 * installed version name and calls VersionChecker.applyUpdate when the published one is newer. Any
 * exception, whether from the request, a missing version or a non-numeric part, is logged, and the
 * check ends without effect.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.network.rest.VersionResult;

@SuppressWarnings("WeakerAccess")
final class VersionCheckThread extends Thread {
    @Override
    public void run() {
        try {
            Context context = ServiceLocator.getContext();
            VersionResult versionResult = ServiceLocator.getVersionApi().getCurrentVersion(context.getPackageName());

            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            String versionDrivers = info.versionName;

            String configGoogleVersion = versionResult.version;
            String[] configArrVersions = configGoogleVersion.split("\\.");
            String[] lookingArrVersions = versionDrivers.split("\\.");

            Log.d("verGoogle", "verGoogle=" + configGoogleVersion);
            Log.d("verGoogle", "verDrivers=" + versionDrivers);

            final int config_length = configArrVersions.length;
            final int looking_length = lookingArrVersions.length;

            // components are compared in order; the first that differs decides, else the longer version is newer
            int cmp = 0;
            // For example, published 1.2.10 against installed 1.2.9 compares 10 with 9 in the
            // third part and applies the update. Published 1.2 against installed 1.2.0 compares
            // equal, and the shorter published version counts as not newer.
            for (int i = 0; cmp == 0 && i < Math.min(config_length, looking_length); i++)
                cmp = Integer.compare(Integer.parseInt(configArrVersions[i]),
                        Integer.parseInt(lookingArrVersions[i]));
            if (cmp > 0 || (cmp == 0 && config_length > looking_length))
                VersionChecker.applyUpdate(versionResult);
        } catch (Exception e) {
            Log.e("test", "", e);
        }
    }
}
