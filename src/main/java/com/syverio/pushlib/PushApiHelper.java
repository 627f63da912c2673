/*
 * Static registry mapping each PushApi sub-interface to one implementation, which the push classes
 * look up when a message is clicked.
 */
package com.syverio.pushlib;

import java.util.HashMap;
import java.util.Map;

public class PushApiHelper {

    private static Map<Class<? extends PushApi>, PushApi> pushApi = new HashMap<>();

    /**
     * The first registration for a class wins; later ones are ignored rather than replacing it.
     */
    public static void registerPushApi(Class<? extends PushApi> apiClazz, PushApi api) {
        if (pushApi.containsKey(apiClazz)) {
            return;
        }
        pushApi.put(apiClazz, api);
    }

    public static <T extends PushApi> T getPushApi(Class<T> apiClazz) {
        if (apiClazz == null) {
            return null;
        }
        T api;
        if (pushApi.containsKey(apiClazz)) {
            // The cast is unchecked, so an implementation registered under the wrong class fails
            // only when the caller uses it.
            api = (T) pushApi.get(apiClazz);
        } else {
            api = null;
        }
        return api;
    }
}
