/*
 * Stand-in for the Tangram dynamic-config SDK (the app's remote configuration, delivered by the
 * vendor's config server, which is not served). No remote configuration is known here: every path
 * exists and holds no values, so every key reads as the default its caller gives.
 */
package com.calverex.smart.thingtangramapi;

import com.calverex.smart.android.tangram.api.ConfigValueGetter;

public class TangramConfigStandIn extends TangramApiService {

    private static final ConfigValueGetter NO_VALUES = new ConfigValueGetter() {
        @Override
        public boolean valueBoolean(String key, boolean defaultValue) {
            return defaultValue;
        }

        @Override
        public String valueString(String key, String defaultValue) {
            return defaultValue;
        }

        @Override
        public int valueInt(String key, int defaultValue) {
            return defaultValue;
        }

        @Override
        public long valueLong(String key, long defaultValue) {
            return defaultValue;
        }
    };

    @Override
    public ConfigValueGetter path(String path) {
        return NO_VALUES;
    }
}
