// Stands in for the device SDK's entity cache (obfuscated inside the SDK, not served): cached
// entities kept in memory by type. Only the task body that app.cache.CacheCallback names.
package com.calverex.sdk.device.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SmartCacheEntityManager {

    private final Map<Integer, Map<String, Object>> entities = new ConcurrentHashMap<>();

    public void put(int type, String id, Object entity) {
        entities.computeIfAbsent(type, k -> new ConcurrentHashMap<>()).put(id, entity);
    }

    /** Clears the entities of one type; returns how many were dropped. */
    public static Object d(SmartCacheEntityManager m, int type) {
        Map<String, Object> removed = m.entities.remove(type);
        return removed == null ? 0 : removed.size();
    }
}
