/*
 * A Runnable that carries a result callback and a mode number and, when run, passes the callback
 * to one of four static methods. Mode 0 calls ThingAPConfig.notifyCallback and 1 calls
 * notifyCallbackResult. Mode 2 calls ThingApForTlsPresenter.notifyCallback, and any other value,
 * negative ones included, calls its notifyCallbackResult.
 */
package com.calverex.smart.config;

import com.calverex.smart.config.optimized.ThingApForTlsPresenter;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class ApConfigCallbackRunnable implements Runnable {
    public final int mode;
    public final IThingResultCallback callback;

    public ApConfigCallbackRunnable(IThingResultCallback callback, int id) {
        mode = id;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ThingAPConfig.notifyCallback(callback);
                return;
            case 1:
                ThingAPConfig.notifyCallbackResult(callback);
                return;
            case 2:
                ThingApForTlsPresenter.notifyCallback(callback);
                return;
            default:
                ThingApForTlsPresenter.notifyCallbackResult(callback);
                return;
        }
    }
}
