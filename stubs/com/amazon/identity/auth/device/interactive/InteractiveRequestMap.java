/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.interactive;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.HashMap;
import java.util.Map;

/** The request contexts kept per request source. */
public final class InteractiveRequestMap {
    private static final InteractiveRequestMap INSTANCE = new InteractiveRequestMap();
    public final Map<Object, RequestContext> a = new HashMap<>();

    public static InteractiveRequestMap a() {
        return INSTANCE;
    }
}
