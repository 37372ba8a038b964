/*
 * Keeps one BaseRide calculator per ride id in memory and mirrors it in the "TaximeterList"
 * SharedPreferences file: the id set under taximeterIds, a TariffSnapshot under "I" plus the id,
 * and per-ride settings under "A" plus the id plus a key. Construction starts a TaximeterLoader
 * that rebuilds calculators from those entries. All instance methods are synchronized on the
 * registry, so calls that arrive while loadTaximeters holds the lock wait until loading ends.
 */
package ru.aldera.hivetaxidriverapp.tariff;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import ru.aldera.hivetaxidriverapp.App;

public class TaximeterRegistry {

    /**
     * Insertion-ordered, so getTaximeters lists rides in the order they were put.
     */
    private LinkedHashMap<String, BaseRide> taximeters = new LinkedHashMap<>();

    private static TaximeterRegistry instance;

    /**
     * Loading runs on its own thread, so the map may still be empty when the constructor returns.
     */
    public TaximeterRegistry() {
        new TaximeterLoader(this).start();
    }

    /**
     * Creates the registry, and with it the loader, on the first call.
     */
    public static TaximeterRegistry getInstance() {
        if (instance == null)
            instance = new TaximeterRegistry();
        return instance;
    }

    /**
     * Returns null and changes nothing when the ride id is already registered; otherwise it
     * creates the calculator, registers it and persists both the id and the tariff snapshot.
     */
    public synchronized BaseRide addTaximeter(String rideId, Tariff tariff) {
        if (taximeters.containsKey(rideId))
            return null;
        BaseRide calculator = tariff.createCalculator();
        calculator.setRideId(rideId);
        taximeters.put(rideId, calculator);
        SharedPreferences prefs = App.context.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE);
        Set<String> ids = prefs.getStringSet("taximeterIds", new HashSet<String>());
        ids.add(rideId);
        TariffSnapshot ts = new TariffSnapshot(tariff);
        prefs.edit()
                .putStringSet("taximeterIds", ids)
                .putString("I" + rideId, ts.toJson2())
                .apply();
        return calculator;
    }

    /**
     * Returns a copy, so callers can iterate while the registry changes.
     */
    public synchronized List<BaseRide> getTaximeters() {
        List<BaseRide> result = new ArrayList<>(taximeters.size());
        result.addAll(taximeters.values());
        return result;
    }

    public synchronized BaseRide getTaximeter(String orderId) {
        return taximeters.get(orderId);
    }

    /**
     * An unknown id is ignored; otherwise the id, its snapshot and every key beginning with "A"
     * plus the id are deleted in one apply.
     */
    public synchronized void removeTaximeter(String orderId) {
        if (!taximeters.containsKey(orderId))
            return;
        taximeters.remove(orderId);
        SharedPreferences prefs = App.context.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE);
        Set<String> ids = prefs.getStringSet("taximeterIds", new HashSet<String>());
        ids.remove(orderId);
        SharedPreferences.Editor editor = prefs.edit().putStringSet("taximeterIds", ids).remove("I" + orderId);
        String prefix = "A" + orderId;
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith(prefix))
                editor.remove(key);
        }
        editor.apply();
    }

    /**
     * Memory only: nothing is written to preferences, and an existing entry with the same ride id
     * is replaced.
     */
    public synchronized void putTaximeter(BaseRide calculator) {
        taximeters.put(calculator.getRideId(), calculator);
    }

    /**
     * Stored as "A" + orderId + key: order "7" with key "wait" becomes "A7wait", which
     * loadTaximeters replays with the key "wait" after removing the prefix.
     */
    public synchronized void saveTaximeterSetting(String orderId, String key, String value) {
        App.context.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE).edit().putString("A" + orderId + key, value).apply();
    }

    /**
     * Rebuilds each stored ride: it parses the snapshot, creates a fresh calculator, then replays
     * that ride's "A" entries into it.
     */
    synchronized void loadTaximeters() {
        SharedPreferences prefs = App.context.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE);
        Set<String> ids = prefs.getStringSet("taximeterIds", new HashSet<String>());
        if (ids.size() == 0)
            return;
        for (String id : ids) {
            Log.e("test", "loadTaximeterList " + id);
            String ts = prefs.getString("I" + id, null);
            // An id without a snapshot, or with a tariff that will not parse, is skipped.
            if (ts == null)
                continue;
            TariffSnapshot snapshot = TariffSnapshot.fromJson2(ts);
            Tariff tariff = Tariff.parseTariff(snapshot.factoryType, snapshot.factoryData);
            if (tariff == null)
                continue;
            BaseRide calculator = tariff.createCalculator();
            calculator.setRideId(id);
            boolean needStop = false;
            String prefix = "A" + id;
            // replay the stored entries; the first rejected one discards this taximeter
            for (String key : prefs.getAll().keySet()) {
                if (key.startsWith(prefix)) {
                    String value = prefs.getString(key, null);
                    if (!calculator.replayLogEntry(key.substring(prefix.length()), value)) {
                        needStop = true;
                        break;
                    }
                }
            }
            // Only rides that replay cleanly and resume on App.bus are registered. Others
            // stay out of memory but keep their stored data.
            if (!needStop && calculator.resumeRide(App.bus))
                putTaximeter(calculator);
        }
    }

    /**
     * Stops every registered ride before dropping them, then clears the whole preferences file,
     * including entries of rides that never loaded.
     */
    public synchronized void clearTaximeters() {
        for (BaseRide r : getTaximeters()) {
            r.stopRide();
        }
        taximeters.clear();
        App.context.getSharedPreferences("TaximeterList", Context.MODE_PRIVATE).edit().clear().apply();
    }
}
