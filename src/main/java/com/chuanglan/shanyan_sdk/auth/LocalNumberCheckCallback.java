/*
 * Turns the outcome of a local-number check from NumberCheckReporter into an authentication
 * result. Both outcomes clear SdkFlags.authenticationRunning, notify AuthManager's authentication
 * listener and report with action 11. A failure passes its own code and tip on. A success always
 * uses code 2000 with a fixed success message.
 */
package com.chuanglan.shanyan_sdk.auth;

import android.os.SystemClock;

import com.baidu.a.l;
import com.chuanglan.shanyan_sdk.SdkFlags;
import com.chuanglan.shanyan_sdk.tool.NumberCheckReporter;
import com.chuanglan.shanyan_sdk.tool.ReportManager;

import java.util.concurrent.atomic.AtomicBoolean;

class LocalNumberCheckCallback implements NumberCheckReporter.NumberCheckCallback {
    public LocalNumberCheckCallback(AuthManager authController) {
        this.authController = authController;
    }

    /**
     * AuthManager that receives the result; it is set once in the constructor.
     */
    public final AuthManager authController;


    @Override
    public final void onCheckStart() {
    }


    @Override
    public final void onCheckFailure(int code, String carrier, String tip, String sdkAppId, long startTime, long loginStartTime, long duration) {
        int logLevel = SdkFlags.logLevel;

        AtomicBoolean running = SdkFlags.authenticationRunning;
        // The flag is cleared before notifying, so a listener that starts a new authentication is
        // not blocked by this one.
        running.set(false);
        // The stage duration is measured from loginStartTime up to the moment the callback runs,
        // while startTime is reported unchanged.
        long uptimeDiff = SystemClock.uptimeMillis() - loginStartTime;
        AuthManager.notifyAuthExecuteResult(authController, code, tip);
        ReportManager.getInstance().report(code, carrier, 11, "11", "0", tip, l.c(duration, ""), startTime, uptimeDiff, androidx.appcompat.widget.a_2.e(code, ""), sdkAppId, false, false);
    }

    @Override
    public final void onCheckSuccess(String carrier, String tip, long startTime, long loginStartTime, long duration) {
        int logLevel = SdkFlags.logLevel;

        AtomicBoolean running = SdkFlags.authenticationRunning;
        running.set(false);
        long uptimeDiff = SystemClock.uptimeMillis() - loginStartTime;
        // The listener gets 2000 and the tip. The report's result field is "1" where the failure
        // path sends "0".
        AuthManager.notifyAuthExecuteResult(authController, 2000, tip);
        ReportManager.getInstance().report(2000, carrier, 11, "11", "1", "本机号校验成功", l.c(duration, ""), startTime, uptimeDiff, "2000", "本机号校验成功", false, false);
    }
}
