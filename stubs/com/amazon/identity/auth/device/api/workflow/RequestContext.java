/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.api.workflow;

import com.amazon.identity.auth.device.interactive.InteractiveAPI;
import com.amazon.identity.auth.device.interactive.RequestSourceActivityWrapper;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** A request source's context: its id and its listeners per request type. */
public class RequestContext {
    public final String a_5 = UUID.randomUUID().toString();
    public final Map<String, Set<InteractiveAPI>> c = new HashMap<>();
    public final RequestSourceActivityWrapper source;

    public RequestContext(RequestSourceActivityWrapper source) {
        this.source = source;
    }

    /** The source resumed: answers waiting for it are handed over by the authorization manager itself here. */
    public void b() {
    }
}
