package com.calverex.smart.sdk.api.cache;

import java.util.Set;

/** The SDK's cache plugin: what it holds of the data loaded so far. */
public interface IThingCachePlugin {

    ICacheManager getCacheManager();

    interface ICacheManager {
        /** Which ids are related to which. */
        IRelationCache relation();
    }

    interface IRelationCache {
        /** The ids of the kind targetType related to the owner (ownerId) of the kind ownerType; null when none is known. */
        Set<String> get(int ownerType, String ownerId, int targetType);
    }
}
