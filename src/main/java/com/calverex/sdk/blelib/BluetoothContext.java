package com.calverex.sdk.blelib;

import android.os.Handler;
import android.os.Looper;

/** The Bluetooth library's main-thread handler: work that must run on the UI thread is posted here. */
public class BluetoothContext {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }
}
