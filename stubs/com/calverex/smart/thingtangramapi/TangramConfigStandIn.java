/*
 * Stand-in for the Tangram dynamic-config SDK (the app's remote configuration, delivered by the
 * vendor's config server, which is not served). Only the values a test delivers (set) are known:
 * every path exists, a key set under it reads as its value, and any other key reads as the default
 * its caller gives.
 */
package com.calverex.smart.thingtangramapi;

import com.calverex.smart.android.tangram.api.ConfigValueGetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TangramConfigStandIn extends TangramApiService {

    private static final Map<String, Map<String, Object>> CONFIG = new ConcurrentHashMap<>();

    /** The config server delivered value under key at path. */
    public static void set(String path, String key, Object value) {
        CONFIG.computeIfAbsent(path, p -> new ConcurrentHashMap<>()).put(key, value);
    }

    @Override
    public ConfigValueGetter path(String path) {
        Map<String, Object> values = CONFIG.getOrDefault(path, new ConcurrentHashMap<>());
        return new ConfigValueGetter() {
            @Override
            public boolean valueBoolean(String key, boolean defaultValue) {
                Object value = values.get(key);
                return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
            }

            @Override
            public String valueString(String key, String defaultValue) {
                Object value = values.get(key);
                return value == null ? defaultValue : value.toString();
            }

            @Override
            public int valueInt(String key, int defaultValue) {
                Object value = values.get(key);
                return value == null ? defaultValue : Integer.parseInt(value.toString());
            }

            @Override
            public long valueLong(String key, long defaultValue) {
                Object value = values.get(key);
                return value == null ? defaultValue : Long.parseLong(value.toString());
            }
        };
    }
}
