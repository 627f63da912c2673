package com.calverex.reactnativesweeper.util;

import java.util.Collection;

/** Null-safe collection checks for the sweeper maps. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** True for null or for a collection with no element. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
