// Stand-in for iFlytek's SDK (not served): whether a collection is null or empty.
package com.iflytek.ys.core.util.common;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
