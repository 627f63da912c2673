/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.api.authorization;

/** The user left the sign-in before it finished. */
public class AuthCancellation {
}
