// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): whether a collection is null or empty.
package com.qiyukf.httpdns.util;

import java.util.Collection;

public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
