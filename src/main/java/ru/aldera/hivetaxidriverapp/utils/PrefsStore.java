/*
 * Wraps a separate private SharedPreferences file holding login credentials, connection state, the
 * local server list and a few per-driver values. Each setter writes with apply, and each getter
 * supplies its own default when the key is absent. Login state derives from the stored device
 * profile and identity, and isConnected needs both the connected flag and that login state. The
 * local server list is stored as JSON through ServerList.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class PrefsStore {
    private SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences(
                "com.aldera.hive.taxi.android.driver.mobile",
                Context.MODE_PRIVATE
        );
    }

    public void clearAll() {
        prefs.edit().clear().apply();
    }

    public String getIdentity() {
        return prefs.getString("identity", null);
    }

    public void setIdentity(String token) {
        prefs.edit().putString("identity", token).apply();
    }

    public String getSecret() {
        return prefs.getString("secret", null);
    }

    public void setSecret(String secret) {
        prefs.edit().putString("secret", secret).apply();
    }

    public String getDeviceProfile() {
        return prefs.getString("Device-Profile0", null);
    }

    public List<String> getLocalServers() {
        // With nothing saved, "{}" parses to a ServerList whose servers field is absent, so the
        // result is null rather than an empty list.
        String jsonLocalServers = prefs.getString("LOCAL_SERVERS", "{}");
        return new Gson().fromJson(jsonLocalServers, ServerList.class).servers;
    }

    /**
     * Copies into a new ArrayList before serializing; a null argument throws in the loop.
     */
    public void setLocalServers(List<String> localServers) {
        ServerList list = new ServerList(this);
        list.servers = new ArrayList<>();

        for (String s : localServers) {
            list.servers.add(s);
        }

        prefs.edit().putString("LOCAL_SERVERS", new Gson().toJson(list)).apply();
    }

    public boolean isConnected() {
        return prefs.getBoolean("connected", false) && isLoggedIn();
    }

    public void setConnected(boolean v) {
        prefs.edit().putBoolean("connected", v).apply();
    }

    /**
     * The key is the current version name, so the flag is kept per app version and reads false
     * after the version changes.
     */
    public boolean isFlagSet() {
        boolean v2022 = prefs.getBoolean(VersionChecker.getVersionName(), false);
        return v2022;
    }
    public void setFlag(boolean v2022) {
        prefs.edit().putBoolean(VersionChecker.getVersionName(), v2022).apply();
    }

    /**
     * Either a device profile or an identity is enough.
     */
    public boolean isLoggedIn() {
        return getDeviceProfile() != null || getIdentity() != null;
    }


    public void setOtherValue(String str_val) {
        prefs.edit().putString("other",str_val).apply();
    }

    public String getOtherValue() {
        return prefs.getString("other","driver");
    }



    /**
     * 0 when no worker id has been stored.
     */
    public long getOnBehalfWorkerId() {
        return prefs.getLong("OnBehalfWorkerId", 0L);
    }

    public void setOnBehalfWorkerId(long onBehalfWorkerId) {
        prefs.edit().putLong("OnBehalfWorkerId", onBehalfWorkerId).apply();
    }

    public void setOnBehalfName(String name) {
        prefs.edit().putString("OnBehalfName", name).apply();
    }

    public String getDriverPin() {
        return prefs.getString("driverPin", "");
    }

    public void setDriverPin(String pin) {
        prefs.edit().putString("driverPin", pin).apply();
    }
}
