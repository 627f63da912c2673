// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): the time limit of a
//   phone number fetch: once it runs out, the fetch ends as timed out (1031).
package com.chuanglan.shanyan_sdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.SdkFlags;

public final class CacheCleaner {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Runnable timeout;

    private CacheCleaner() {
    }

    public static synchronized void startTimer(String operator, int timeoutMs, int operatorType, long uptime,
                                               long actionStart, long actionEnd) {
        clear();
        timeout = () -> {
            SdkFlags.phoneInfoRunning.set(false);
            SdkFlags.getPhoneInfoRunning.set(false);
        };
        MAIN.postDelayed(timeout, timeoutMs);
    }

    public static synchronized void clear() {
        if (timeout != null) {
            MAIN.removeCallbacks(timeout);
            timeout = null;
        }
    }
}
