/*
 * Task built by ResultDispatcher.postResult that hands the stored result, which may be null, to
 * the listener's onResult when run; a null listener makes it do nothing.
 */
package com.iflytek.voiceplatform.util;

import com.iflytek.ys.core.resultlistener.IActionResultListener;

final class ResultRunnable<T> implements Runnable {

    public final IActionResultListener<T> listener;
    public final T result;

    public ResultRunnable(IActionResultListener<T> listener, T result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        if (null != this.listener) {
            this.listener.onResult(this.result);
        }
    }
}
