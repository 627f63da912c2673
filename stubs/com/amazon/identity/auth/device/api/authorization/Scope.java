/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.api.authorization;

import org.json.JSONObject;

/** A scope asked for, with its scope data. */
public class Scope {
    public final JSONObject data;

    Scope(JSONObject data) {
        this.data = data;
    }
}
