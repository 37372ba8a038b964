// Stand-in for Google Analytics (play-services-analytics-impl, not served): HitBuilders.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Only screen views here. The real HitBuilders also builds events.
 */
public class HitBuilders {

    public static class ScreenViewBuilder {

        private final Map<String, String> map = new HashMap<>();

        public ScreenViewBuilder() {
            map.put("&t", "screenview");
        }

        public Map<String, String> build() {
            return new HashMap<>(map);
        }
    }
}
