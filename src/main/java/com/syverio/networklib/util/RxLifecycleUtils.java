/*
 * Has no members, and its constructor throws, so the class cannot be instantiated.
 */
package com.syverio.networklib.util;

public class RxLifecycleUtils {

    public RxLifecycleUtils() {
        throw new IllegalStateException("Can't instance the RxLifecycleUtils");
    }

}
