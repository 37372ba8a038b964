/*
 * Holds app-wide driver settings in one shared instance. Persisted values live in the private
 * "preferences_drivers" SharedPreferences, and the device ringtone list and a few flags are kept
 * only in memory. getInstance builds the instance once from RingtoneManager and registers it on
 * App.bus so onBusStopPlayRingtone receives stop requests. Window positions are one Gson JSON
 * string: putWindow loads, changes and saves it as a whole, and getWindow reads from a fresh load.
 * Theme choice combines the auto-screen flag with isDayTime, and in auto mode scheduleThemeCheck
 * keeps a ThemeSwitchTimer chain running.
 */
package ru.aldera.hivetaxidriverapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusStopPlayRingtone;
import ru.aldera.hivetaxidriverapp.ui.window.WindowPosition;
import ru.aldera.hivetaxidriverapp.ui.window.WindowPositions;
import ru.onlinetaxicity.driver.R;

public class AppSettings {
    /**
     * Index-aligned with ringtones, so the same id means the same ringtone in getRingtoneTitle and
     * getRingtone.
     */
    private String[] ringtoneTitles = null;
    private CountDownTimer ringtoneTimer;
    private CountDownTimer themeTimer;
    /**
     * Zero means not yet known; both values are compared with HHMM numbers in isDayTime.
     */
    private int cachedSunrise = 0;
    private int cachedSunset = 0;
    /**
     * Kept only in memory, so it starts false with every new instance.
     */
    private boolean screenOverride = false;
    private SharedPreferences prefs;
    public boolean enabled = true;
    public String appIdParent;
    public boolean taximeterWindowHidden = false;
    private boolean discharging = false;
    private boolean standWithOrdersAllowed = false;
    private boolean releaseOrdering = false;

    /**
     * Synchronized so that concurrent first calls build and register only one instance; only the
     * first caller's context is used.
     */
    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) {
            instance = createFromSystemRingtones(context);
            App.bus.register(instance);
        }
        return instance;
    }

    public int getDefaultMapsType() {
        // A stored "def_maps" value wins; the fallback is 1 only when that package is in
        // allowedPackages, otherwise 0.
        int mapType = isAllowedPackage("ru.onlinetaxicity.driver") ? 1 : 0;
        return prefs.getInt("def_maps", mapType);
    }

    private static AppSettings instance;

    private Ringtone[] ringtones;
    public String title;
    private ArrayList<String> allowedPackages = new ArrayList<>();

    public AppSettings(String[] ringtoneTitles, Uri[] ringtoneUris, Ringtone[] ringtones, Context context) {
        allowedPackages.add("ru.aldera.hivetaxidriverapp.psakh");

        this.ringtoneTitles = ringtoneTitles;
        this.ringtones = ringtones;
        this.prefs = context.getSharedPreferences("preferences_drivers", Context.MODE_PRIVATE);
    }

    /**
     * Lists ringtones of every type; an index whose ringtone is null keeps a null entry and an
     * empty title, so getRingtone can return null for an in-range id.
     */
    private static AppSettings createFromSystemRingtones(Context context) {
        final RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_ALL);

        final int count = manager.getCursor().getCount();
        final String[] ringtoneTitles = new String[count];
        final Uri[] ringtoneUris = new Uri[count];
        final Ringtone[] ringtones = new Ringtone[count];

        for (int i = 0; i < count; i++) {
            Ringtone ringtone = manager.getRingtone(i);
            ringtones[i] = ringtone;
            ringtoneUris[i] = manager.getRingtoneUri(i);
            ringtoneTitles[i] = ringtone != null ? ringtone.getTitle(context) : "";
        }

        return new AppSettings(ringtoneTitles, ringtoneUris, ringtones, context);
    }

    /**
     * Each call returns a new object parsed from preferences. On first use it writes an empty map,
     * so later calls take the Gson branch.
     */
    public WindowPositions loadWindowData() {
        String strWindowData = prefs.getString("w_t_s_pos_", null);

        WindowPositions windowDataPos;
        if(strWindowData==null) {
            Log.d("test_ordereror", "gs3 = " + strWindowData);
            ArrayMap<String, WindowPosition> arrayMapWindowPos = new ArrayMap<String, WindowPosition>();
            Log.d("test_ordereror", "arrayMapWindowPos = " + arrayMapWindowPos);
            windowDataPos = new WindowPositions(arrayMapWindowPos);
            Log.d("test_ordereror", "windowDataPos = " + windowDataPos);
            saveWindowData(windowDataPos);
        }
        else
        {
            Log.d("test_ordereror","windowDataPos = "+strWindowData);
            windowDataPos = new Gson().fromJson(strWindowData,WindowPositions.class);
        }
        return windowDataPos;
    }

    /**
     * A null argument writes nothing. apply updates the in-memory preferences at once, so an
     * immediate loadWindowData sees the new JSON.
     */
    public void saveWindowData(WindowPositions arrayMapWindowPos) {
        if(arrayMapWindowPos!=null)
        {
            Log.d("test_order","setWindowDataPos = "+arrayMapWindowPos);
            WindowPositions windowDataPos = arrayMapWindowPos;
            prefs.edit()
                    .putString("w_t_s_pos_", new Gson().toJson(windowDataPos))
                    .apply();
        }
    }

    /**
     * A null name is stored under "home". The whole JSON is read, changed and written back, so
     * other names keep their positions.
     */
    public void putWindow(String name, WindowPosition windowPosition)
    {
        if(name == null) name = "home";
        WindowPositions windowData = loadWindowData();
        windowData.getPositions().put(name, windowPosition);
        saveWindowData(windowData);
    }

    /**
     * Returns null for a name with no stored position; the map changed here is a fresh copy and
     * nothing is written back.
     */
    public WindowPosition getWindow(String name)
    {
        WindowPositions windowData = loadWindowData();
        ArrayMap<String, WindowPosition> positions = windowData.getPositions();

        if(!positions.containsKey(name)) positions.put(name, null);

        return positions.get(name);
    }

    public boolean isScreenOverride() {
        return screenOverride;
    }

    public void setScreenOverride(boolean screenOverride) {
        this.screenOverride = screenOverride;
    }

    public int getThemeStyle() {
        int themeStyle = R.style.AppTheme_Light;

        // In auto mode the dark theme is used outside day time, and a recheck is scheduled every
        // time this is called.
        if (isAutoScreenEnabled()) {
            if (!isDayTime()) {
                themeStyle = R.style.AppTheme_Dark;
            }
            scheduleThemeCheck();
        } else {
            // Outside auto mode any non-zero stored item gives the dark theme.
            if (getThemeScreenItem() != 0) {
                themeStyle = R.style.AppTheme_Dark;
            }
        }

        return themeStyle;

    }

    public void clearPreferences() {
        prefs.edit().clear().apply();
    }

    /**
     * 0 selects the light look and any other value the dark one, as used by getThemeStyle and
     * selectByTheme.
     */
    public int getThemeScreenItem() {
        return prefs.getInt("theme_drivers_screen_item", 0);
    }

    public void setThemeScreenItem(int item) {
        prefs.edit().putInt("theme_drivers_screen_item", item).apply();
    }

    public String getRingtoneTitle(int id) {
        // Out-of-range ids, such as -1 from getIntValue for an unset key, give an empty title
        // instead of an exception.
        if (id >= 0 && id < ringtoneTitles.length) {
            return ringtoneTitles[id];
        } else {
            return "";
        }
    }

    /**
     * Each event cancels the pending timer and starts a new 5000 ms one, so only the latest
     * event's ringtone is stopped when it finishes.
     */
    @Subscribe
    public void onBusStopPlayRingtone(BusStopPlayRingtone busStopPlayRingtone) {
        if (ringtoneTimer != null) {
            ringtoneTimer.cancel();
        }
        ringtoneTimer = new RingtoneStopTimer(this, 5000, 100, busStopPlayRingtone);
        ringtoneTimer.start();
    }

    public Ringtone getRingtone(int id) {
        if (id >= 0 && id < ringtones.length) {
            return ringtones[id];
        } else {
            return null;
        }
    }

    /**
     * Reads the stored item even in auto mode; ThemeSwitchTimer keeps that item matched to the
     * time of day.
     */
    public int selectByTheme(int first, int second) {
        return getThemeScreenItem() == 0 ? first : second;
    }

    /**
     * Replacing the pending timer keeps at most one 15000 ms check running.
     */
    public void scheduleThemeCheck() {
        if (themeTimer != null) {
            themeTimer.cancel();
        }
        themeTimer = new ThemeSwitchTimer(this, 15000, 100);
        themeTimer.start();
    }

    /**
     * Encodes the clock as HHMM, e.g. 21:30 gives 2130. Both ends are exclusive: with sunrise 600
     * and sunset 2130, 21:30 counts as night.
     */
    public boolean isDayTime() {
        Calendar calendar = Calendar.getInstance();
        int curTime = calendar.get(Calendar.HOUR_OF_DAY) * 100
                + calendar.get(Calendar.MINUTE);

        return curTime > App.settings.getCachedSunrise() && curTime < App.settings.getCachedSunset();
    }

    public boolean isAutoScreenEnabled() {
        // Defaults to true, so auto mode is on until the user stores false.
        return prefs.getBoolean("key_auto_screen", true);
    }

    public void setAutoScreenEnabled(boolean autoScreen) {
        prefs.edit().putBoolean("key_auto_screen", autoScreen).apply();
    }

    public String[] getRingtoneTitles() {
        return ringtoneTitles;
    }

    public int getCachedSunrise() {
        // While the cached value is 0 it asks SunTimeCalculator to update before reading, and
        // every call repeats that until a non-zero value is set.
        if (cachedSunrise == 0) {
            new SunTimeCalculator().update();
        }
        return cachedSunrise;
    }

    public void setCachedSunrise(int sunrise) {
        this.cachedSunrise = sunrise;
    }

    public int getCachedSunset() {
        if (cachedSunset == 0) {
            new SunTimeCalculator().update();
        }
        return cachedSunset;
    }

    public void setCachedSunset(int sunset) {
        this.cachedSunset = sunset;
    }

    public boolean isAllowedPackage(String p) {
        return allowedPackages.contains(p);
    }


    /**
     * -1 marks a missing key; SoundPlayer treats -1 as no chosen ringtone.
     */
    public int getIntValue(String key) {
        return prefs.getInt(key,-1);
    }

    public void putIntValue(String key, int val) {
        prefs.edit().putInt(key,val).apply();
    }

    public int getNaviVersion(){
        return prefs.getInt("driversNaviVER1", 0);
    }

    public void setNaviVersion(int ver)
    {
        prefs.edit().putInt("driversNaviVER1", ver).apply();
    }

    /**
     * Indexes the navilistId resource array by the stored version, 0 when unset; a stored version
     * past the array end throws ArrayIndexOutOfBoundsException.
     */
    public String getNaviListId() {
        int vermnaily = getNaviVersion();
        String[] navis = App.instance.getResources().getStringArray(R.array.navilistId);
        return navis[vermnaily];
    }

    public void putBooleanValue(String key, boolean val) {
        prefs.edit().putBoolean(key,val).apply();
    }

    public boolean getBooleanValue(String key) {
        // A missing key reads as true, so flags such as "is_show_box_order" and
        // "enabled_pre_order" are on until stored false.
        return prefs.getBoolean(key,true);
    }

    public boolean isDischarging() {
        return discharging;
    }

    public void setDischarging(boolean discharging) {
        this.discharging = discharging;
    }

    public boolean isStandWithOrdersAllowed() {
        return standWithOrdersAllowed;
    }

    public boolean isReleaseOrdering() {
        return releaseOrdering;
    }

    public String getLocalLoginServerUrl() {
        return prefs.getString("LocalLoginServerUrl", "");
    }

    public void setLocalLoginServerUrl(String v) {
        prefs.edit().putString("LocalLoginServerUrl", v).apply();
    }
}
