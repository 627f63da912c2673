package com.calverex.android.eventbus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-wide live data bus: one channel per key, created on first use and shared by every sender
 * and observer of that key. The class only fixes the channel's value type.
 */
public final class ThingLiveBus {
    private static final Map<String, ThingLiveData<Object>> CHANNELS = new ConcurrentHashMap<>();

    private ThingLiveBus() {
    }

    @SuppressWarnings("unchecked")
    public static <T> ThingLiveData<T> with(String key, Class<T> type) {
        return (ThingLiveData<T>) (ThingLiveData<?>) CHANNELS.computeIfAbsent(key, ThingLiveData::new);
    }

    public static ThingLiveData<Object> with(String key) {
        return with(key, Object.class);
    }
}
