/*
 * Wraps a token callback, its request and an exception in a Runnable so the failure can be
 * reported when run is called. type chooses which notifyException receives them.
 */
package com.calverex.smart.alexa.authoriza;

import com.calverex.smart.alexa.authoriza.bean.TokenRequest;

public final class FailureNotifier implements Runnable {
    /**
     * 0 routes to AvsTokenManager$1, and every other value routes to AvsTokenManager.
     */
    public final int type;
    public final AvsTokenManager.TokenResponseCallback callback;
    public final TokenRequest request;
    public final Exception exception;

    public FailureNotifier(AvsTokenManager.TokenResponseCallback callback, TokenRequest request, Exception exception, int type) {
        this.type = type;
        this.callback = callback;
        this.request = request;
        this.exception = exception;
    }

    @Override
    public final void run() {
        // type selects which callback owner reports the exception
        switch (type) {
            case 0:
                AvsTokenManager$1.notifyException(callback, request, exception);
                return;
            default:
                AvsTokenManager.notifyException(callback, request, exception);
                return;
        }
    }
}
