package com.calverex.smart.jsbridge.base;

/** A host (such as a fragment) through which a hybrid page's components start activities. */
public interface ActivityLaunchInterceptor {
}
