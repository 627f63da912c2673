/*
 * Keeps the first result recorded for a request; any later fail or complete call is ignored.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.util.api.RequestResult;

public class RequestResultHolder<T> {

    private RequestResult<T> result;
    private ResultListener2 listener;
    private boolean done = false;

    public RequestResultHolder() {
    }

    public void setListener(ResultListener2 listener) {
        this.listener = listener;
    }

    /**
     * Records a code-only result without marking done or notifying the listener. isDone then stays
     * false, and a later complete is ignored as well.
     */
    public void fail(int code) {
        if (result != null) {
            return;
        }
        result = new RequestResult<>(code);
    }

    public void complete(int code, T data, Throwable exception) {
        if (result != null) {
            return;
        }
        result = new RequestResult<>(code, data, exception);
        done = true;
        // The listener is read at completion time, so it must be set before complete to be called.
        if (listener != null) {
            listener.onResult();
        }
    }

    public RequestResult<T> getResult() {
        return result;
    }

    public boolean isDone() {
        return done;
    }
}
