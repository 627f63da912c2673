/*
 * A Runnable carrying a boolean flag and an IResultCallback, dispatched by mode when run. Mode 0
 * calls ThingAPConfig.notifyResult, 1 calls ThingApForTlsPresenter.notifyResult, and any other
 * value calls notifyFinalResult. The constructor takes the flag first and the mode number last.
 */
package com.calverex.smart.config;

import com.calverex.smart.config.optimized.ThingApForTlsPresenter;
import com.calverex.smart.sdk.api.IResultCallback;

public final class ApResultCallbackRunnable implements Runnable {
    public final int mode;
    public final boolean flag;
    public final IResultCallback callback;

    public ApResultCallbackRunnable(boolean flag, IResultCallback callback, int id) {
        mode = id;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ThingAPConfig.notifyResult(flag, callback);
                return;
            case 1:
                ThingApForTlsPresenter.notifyResult(flag, callback);
                return;
            default:
                ThingApForTlsPresenter.notifyFinalResult(flag, callback);
                return;
        }
    }
}
