/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.authorization.api;

/** Names used by the authorization API: the profile's keys. */
public final class AuthzConstants {
    private AuthzConstants() {
    }

    public enum PROFILE_KEY {
        NAME("name"), EMAIL("email");

        public final String val;

        PROFILE_KEY(String val) {
            this.val = val;
        }
    }
}
