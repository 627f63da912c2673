// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the handler of the main thread.
package com.qiyukf;

import android.os.Handler;
import android.os.Looper;

public final class UiHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiHandler() {
    }

    public static Handler get() {
        return HANDLER;
    }
}
