// Stand-in for Google Analytics (play-services-analytics-impl, not served): Tracker.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    /**
     * Hits are only kept in memory, never sent as the real Tracker sends them.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.put("&tid", trackingId);
        if (params != null) {
            hit.putAll(params);
        }
        sentHits.add(hit);
    }
}
