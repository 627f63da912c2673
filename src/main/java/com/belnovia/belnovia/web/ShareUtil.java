/*
 * Runs a caller's callback on the main thread 50 ms after the call, by posting a Runnable to a
 * Handler bound to the main Looper.
 */
package com.belnovia.belnovia.web;

import android.os.Handler;
import android.os.Looper;

public class ShareUtil {

    /*
     * Delay for 50ms
     * */
    public static void postDelayedCallback(IDelayCallBack delayCallBack) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                delayCallBack.onDelayed();
            }
        };
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, 50);
    }

    public interface IDelayCallBack {
        void onDelayed();
    }
}
