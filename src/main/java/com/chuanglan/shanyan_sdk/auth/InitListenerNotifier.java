/*
 * Runnable that passes one init result code and message to the AuthManager's current InitListener.
 */
package com.chuanglan.shanyan_sdk.auth;

import com.chuanglan.shanyan_sdk.listener.InitListener;

class InitListenerNotifier implements Runnable {
    public final AuthManager owner;
    public final int code;
    public final String message;

    public InitListenerNotifier(AuthManager authManager, int code, String message) {
        this.owner = authManager;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        InitListener listener = owner.initListener;
        if (listener != null) {
            listener.onInitResult(code, message);
            // The listener is detached after one call, so each registered InitListener hears at
            // most one result, and a run with no listener does nothing.
            owner.initListener = null;
        }
    }
}
