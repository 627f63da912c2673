package com.iflytek.ys.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Handlers for delivering results: one on the main thread, one on a shared background thread
 * started the first time it is asked for.
 */
public final class HandlerProvider {
    private static Handler mainHandler;
    private static Handler backgroundHandler;

    private HandlerProvider() {
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /** The handler the voice platform posts its results and page scripts to: the main thread's. */
    public static Handler getHandler() {
        return getMainHandler();
    }

    public static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("ys_background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
