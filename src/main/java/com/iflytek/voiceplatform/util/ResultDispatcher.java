/*
 * Delivers listener callbacks: the post methods wrap the call in a task and pass it to the handler
 * from HandlerProvider, so the listener runs when that handler executes it, while notifyError
 * calls the listener at once on the caller's thread. All three skip a null listener.
 */
package com.iflytek.voiceplatform.util;

import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.thread.HandlerProvider;

public class ResultDispatcher {
    public static <T> void postResult(IActionResultListener<T> listener, T result) {
        HandlerProvider.getHandler().post(new ResultRunnable<>(listener, result));
    }

    public static void notifyError(IActionResultListener<?> listener, String code, String desc){
        if (listener != null){
            listener.onError(code, desc);
        }
    }

    public static void postError(IActionResultListener<?> listener, String code, String desc) {
        HandlerProvider.getHandler().post(new ErrorRunnable(listener, code, desc));
    }
}
