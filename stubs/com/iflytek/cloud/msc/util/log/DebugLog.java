// Stand-in for the iFlytek MSC speech SDK's log helper (com.iflytek.cloud, not served): writes the
// error to logcat.
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void LogE(Throwable e) {
        Log.e("MscSpeechLog", "", e);
    }
}
