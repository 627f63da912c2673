/*
 * Carries an error code and message to a listener as a task for ResultDispatcher.postError, so
 * onError runs when the handler executes it; a null listener makes the task do nothing.
 */
package com.iflytek.voiceplatform.util;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

final class ErrorRunnable implements Runnable {
    public final IActionResultListener<?> listener;
    public final String code;
    public final String message;


    public ErrorRunnable(IActionResultListener<?> listener, String code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (listener != null){
            listener.onError(this.code, this.message);
        }
    }
}
