// Stands in for one of the device SDK's cached-data loaders (obfuscated inside the SDK, not
// served): it hears whether data of one kind must be fetched again, and remembers the answer per
// kind. Only the member that app.cache.CacheCallback names.
package com.calverex.sdk.device;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class qpppdbb {

    private final Map<Integer, Boolean> shouldRequest = new ConcurrentHashMap<>();

    public boolean shouldRequest(int kind) {
        return Boolean.TRUE.equals(shouldRequest.get(kind));
    }

    public static void b(qpppdbb loader, int kind, boolean request) {
        loader.shouldRequest.put(kind, request);
    }
}
