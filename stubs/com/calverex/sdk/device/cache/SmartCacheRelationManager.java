// Stands in for the device SDK's relation cache (obfuscated inside the SDK, not served): which ids
// belong to an owner under a relation type, kept in memory. Only the task interface and the task
// bodies that the app's merged task classes (app.cache.CacheQueryTask, CacheArrayTask) name.
package com.calverex.sdk.device.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SmartCacheRelationManager {

    /** A cache task, run on the cache's own thread; returns the task's result. */
    public interface bdpdqbp {
        Object run();
    }

    private final Map<String, Set<String>> relations = new ConcurrentHashMap<>();

    private Set<String> of(int type, String owner) {
        return relations.computeIfAbsent(type + "/" + owner, k -> new LinkedHashSet<>());
    }

    /** The ids related to the owner, at most limit of them (limit <= 0: all). */
    public static Object a(SmartCacheRelationManager m, int type, String owner, int limit) {
        List<String> ids = new ArrayList<>(m.of(type, owner));
        return limit > 0 && ids.size() > limit ? new ArrayList<>(ids.subList(0, limit)) : ids;
    }

    /** Drops the owner's relations of this type; returns how many there were. */
    public static Object g(SmartCacheRelationManager m, int type, String owner, int limit) {
        Set<String> removed = m.relations.remove(type + "/" + owner);
        return removed == null ? 0 : removed.size();
    }

    /** Adds ids to the owner's relations; returns the relation count. */
    public static Object f(SmartCacheRelationManager m, int type, String owner, int limit, String[] ids) {
        Set<String> set = m.of(type, owner);
        set.addAll(Arrays.asList(ids));
        return set.size();
    }

    /** Removes ids from the owner's relations; returns the relation count. */
    public static Object c(SmartCacheRelationManager m, int type, String owner, int limit, String[] ids) {
        Set<String> set = m.of(type, owner);
        set.removeAll(Arrays.asList(ids));
        return set.size();
    }

    /** Replaces the owner's relations with ids; returns the relation count. */
    public static Object e(SmartCacheRelationManager m, int type, String owner, int limit, Set ids) {
        Set<String> set = m.of(type, owner);
        set.clear();
        for (Object id : ids) {
            set.add(String.valueOf(id));
        }
        return set.size();
    }
}
