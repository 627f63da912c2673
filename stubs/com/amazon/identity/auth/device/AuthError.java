/* Stands in for the Login with Amazon SDK (Amazon download, not served): there is no Amazon sign-in service here, so no one is ever signed in. */
package com.amazon.identity.auth.device;

/** An authorization failure with its message. */
public class AuthError extends Exception {
    public AuthError(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return "AuthError: " + getMessage();
    }
}
