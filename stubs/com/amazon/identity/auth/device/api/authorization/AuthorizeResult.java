/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.api.authorization;

/** A sign-in's result: the authorization code (c), the client id (e) and the redirect URI (f). */
public class AuthorizeResult {
    public String c;
    public String e;
    public String f;
}
