/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

/** Makes scopes from their scope data. */
public final class ScopeFactory {
    private ScopeFactory() {
    }

    public static Scope a(JSONObject data) {
        return new Scope(data);
    }
}
