// Stand-in for the Shanyan carrier one-key login SDK (a downloaded AAR; not served): checks that a number is
//   the phone's own through the carrier; no carrier answers here, so a check fails (1014).
package com.chuanglan.shanyan_sdk.tool;

import android.content.Context;
import android.os.SystemClock;

import com.cmic.gen.sdk.auth.GenAuthnHelper;

public final class NumberCheckReporter {
    public interface NumberCheckCallback {
        void onCheckStart();

        void onCheckFailure(int code, String carrier, String tip, String sdkAppId, long startTime, long loginStartTime,
                            long duration);

        void onCheckSuccess(String carrier, String tip, long startTime, long loginStartTime, long duration);
    }

    private static final NumberCheckReporter INSTANCE = new NumberCheckReporter();
    public NumberCheckCallback callback;
    public volatile Context context;
    public GenAuthnHelper authnHelper;
    public volatile String key;

    public static NumberCheckReporter getInstance() {
        return INSTANCE;
    }

    public void startCheck(String carrier, long uptime, long timestamp) {
        if (callback != null) {
            callback.onCheckStart();
            callback.onCheckFailure(1014, carrier, "本机号校验不可用", "", timestamp, uptime, SystemClock.uptimeMillis() - uptime);
        }
    }
}
