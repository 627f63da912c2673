// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): the SDK's main-thread
//   handler, set up at init.
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MainThreadDispatcher {
    private static Handler handler;

    private MainThreadDispatcher() {
    }

    public static synchronized void init(Context context) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static void register(Context context) {
        init(context);
    }
}
