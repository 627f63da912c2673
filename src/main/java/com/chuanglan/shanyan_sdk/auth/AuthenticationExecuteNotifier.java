/*
 * Runnable that hands one authentication result code and message to the AuthManager's current
 * AuthenticationExecuteListener, then detaches that listener.
 */
package com.chuanglan.shanyan_sdk.auth;

import com.chuanglan.shanyan_sdk.listener.AuthenticationExecuteListener;

class AuthenticationExecuteNotifier implements Runnable {
    public final AuthManager owner;
    public final int code;
    public final String message;

    public AuthenticationExecuteNotifier(AuthManager authManager, int code, String message) {
        this.owner = authManager;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        AuthenticationExecuteListener listener = owner.authenticationExecuteListener;
        if (listener != null) {
            listener.onAuthenticationResult(code, message);
            // The listener is cleared after it is called, so each registered listener receives at
            // most one result. A later run finds null and does nothing.
            owner.authenticationExecuteListener = null;
        }
    }
}
