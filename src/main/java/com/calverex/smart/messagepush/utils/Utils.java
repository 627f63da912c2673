package com.calverex.smart.messagepush.utils;

import androidx.annotation.Nullable;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;

import java.util.LinkedHashMap;
import java.util.Map;

/** Small helpers of the message-push module. */
public class Utils {

    /** The homes' and devices' data loaded so far. */
    public static IThingHomeDataManager getDataInstance() {
        return ThingHomeSdk.getDataInstance();
    }

    /** The entry put last into the map, or null when it is empty. */
    @Nullable
    public static <K, V> Map.Entry<K, V> getTail(LinkedHashMap<K, V> map) {
        Map.Entry<K, V> tail = null;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            tail = entry;
        }
        return tail;
    }
}
