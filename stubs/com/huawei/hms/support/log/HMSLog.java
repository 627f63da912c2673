// Stand-in for the Huawei HMS SDK's log (not served by Maven): writes to logcat.
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
