package com.calverex.smart.jsbridge.base;

/** A host through which a hybrid page's components ask for permissions. */
public interface PermissionAwareInterceptor {
}
