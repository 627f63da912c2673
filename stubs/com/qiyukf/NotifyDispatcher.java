// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): hands the SDK's notices to the app's
//   observers; the app observes none, so a notice is only logged.
package com.qiyukf;

import android.util.Log;

public final class NotifyDispatcher {
    private NotifyDispatcher() {
    }

    public static void dispatch(Object notice) {
        Log.d("NotifyDispatcher", String.valueOf(notice));
    }
}
