/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device.interactive;

/** A listener of interactive requests, registered with a request context under its request type. */
public interface InteractiveAPI {
    String getRequestType();
}
