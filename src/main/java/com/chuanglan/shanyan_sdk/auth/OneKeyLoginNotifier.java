/*
 * Runnable that delivers a one-key-login result to the AuthManager's OneKeyLoginListener and makes
 * the login button clickable again.
 */
package com.chuanglan.shanyan_sdk.auth;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;

class OneKeyLoginNotifier implements Runnable {
    public final AuthManager owner;
    public final int code;
    public final String message;

    public OneKeyLoginNotifier(AuthManager authManager, int code, String message) {
        this.owner = authManager;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        // Unlike the init and authentication notifiers, this one does not clear the listener, so
        // later results reach the same listener.
        OneKeyLoginListener listener = owner.oneKeyLoginListener;
        if (listener != null) {
            listener.onOneKeyLoginResult(code, message);
            // The button is re-enabled only when a listener exists and has been called. With no
            // listener it keeps its current clickable state.
            View loginButton = owner.loginButton;
            if (loginButton != null) {
                loginButton.setClickable(true);
            }
        }
    }
}
