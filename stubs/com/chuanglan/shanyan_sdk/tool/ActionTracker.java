// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): starts the SDK (its
//   config from the carrier server) and the phone number fetch; no carrier server answers here, so a start ends
//   with its failure (1022 init not done).
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.os.SystemClock;

public final class ActionTracker {
    public interface ActionCallback {
        void onPreparing();

        void onInitResult(int doingAction, String errorMessage, String type, boolean isNet, long timestamp, long timeDiff);

        void onLoginResult(int loginType, int action, String errorMessage, String appId, String requestId, long timestamp,
                           long timeDiff);
    }

    private static final ActionTracker INSTANCE = new ActionTracker();
    public ActionCallback callback;
    public volatile String key;
    public volatile Context context;

    public static ActionTracker getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK for the step (1 init, 2 phone info, 3 auth page, 11 number check). */
    public void start(int doingAction, long uptime, long timestamp) {
        if (callback != null) {
            callback.onPreparing();
            callback.onLoginResult(1022, doingAction, "no carrier server", "", "", timestamp,
                    SystemClock.uptimeMillis() - uptime);
        }
    }

    public void getPhoneInfo(int operatorType, long actionStart, long actionEnd) {
        start(2, SystemClock.uptimeMillis(), actionStart);
    }
}
