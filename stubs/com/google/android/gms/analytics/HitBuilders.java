/*
 * Analytics stand-in (the analytics service is not rebuilt here): builds an event hit.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> mParams = new HashMap<>();

        public EventBuilder setCategory(String category) {
            mParams.put("category", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            mParams.put("action", action);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(mParams);
        }
    }
}
