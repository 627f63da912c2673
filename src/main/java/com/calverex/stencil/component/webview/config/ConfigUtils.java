package com.calverex.stencil.component.webview.config;

import com.calverex.stencil.component.webview.util.ConfigStorage;

public class ConfigUtils {

    /**
     * True when the config stored under spName was saved longer ago than the interval (30 minutes
     * when forced, 6 hours otherwise) or its time lies ahead of the clock.
     */
    public static boolean isNeedUpdate(boolean forceUpdate, String spName, String keyPrefix) {
        long updateTime = ConfigStorage.getLongVal(spName, keyPrefix + "wv-time");
        long duration = System.currentTimeMillis() - updateTime;
        long interval = forceUpdate ? 1800000L : 21600000L;
        return duration > interval || duration < 0;
    }
}
