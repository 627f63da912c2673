/*
 * Routes the results of an auth request's stages from AuthRequestHelper into AuthManager
 * notifications and ReportManager reports. Every success or failure first clears
 * SdkFlags.getPhoneInfoRunning. SdkFlags.oneKeyLoginStarted then picks the path. With the flag
 * set, the result goes to the one-key-login listener and a report with action 4, timed from
 * SdkFlags.loginStartUptime and loginStageUptime. Without it, the result is an open-auth-page
 * result timed from the callback's own uptimes. Failure code 1031 skips that check and always
 * takes the open-auth-page path.
 */
package com.chuanglan.shanyan_sdk.auth;

import app.bluetooth.receiver.TextJoiner;

import android.os.SystemClock;

import com.baidu.a.l;
import com.chuanglan.shanyan_sdk.SdkFlags;
import com.chuanglan.shanyan_sdk.tool.AuthRequestHelper;
import com.chuanglan.shanyan_sdk.tool.ReportManager;
import com.chuanglan.shanyan_sdk.utils.PrefsUtils;

import java.util.concurrent.atomic.AtomicBoolean;

class AuthPageCallback implements AuthRequestHelper.StageCallback {
    public final AuthManager authController;

    public AuthPageCallback(AuthManager authController) {
        this.authController = authController;
    }

    @Override
    public final void onAuthStart() {
    }

    @Override
    public final void onAuthFailure(int code, String message, String token, String innerCode, String accessCode, long uptimeStart, long uptimeNow, long timeDiff) {
        // The flag is reset before any branch runs, so it is cleared whatever failure code
        // arrives.
        AtomicBoolean atomicBoolean = SdkFlags.getPhoneInfoRunning;
        atomicBoolean.set(false);
        long uptimeDiff;
        // 1031 is tested before oneKeyLoginStarted, so it is reported as an open-auth-page failure
        // with stage "3" even while a one-key login is in progress.
        if (code == 1031) {
            // Two durations come from different bases. uptimeDiff is measured from uptimeNow and
            // elapsedTime from uptimeStart. For example, start 1000, now 1500 and current 1800
            // give 300 and 800.
            uptimeDiff = SystemClock.uptimeMillis() - uptimeNow;
            long elapsedTime = SystemClock.uptimeMillis() - uptimeStart;
            authController.notifyOpenLoginAuthResult(code, message, 3, "3", "0", token, l.c(timeDiff, ""), elapsedTime, uptimeDiff, innerCode, accessCode, false, false);
        } else if (SdkFlags.oneKeyLoginStarted) {
            // In one-key login, the elapsed time comes from the global login start rather than
            // from the callback's uptimeStart.
            long elapsedTime = SystemClock.uptimeMillis() - SdkFlags.loginStartUptime;
            // 1011 reports stage 0 with no elapsed time, 1023 stage 2, all other codes stage 4
            int actionType = 2;
            if (code == 1011) {
                elapsedTime = 0;
                actionType = 0;
            } else if (code != 1023) {
                actionType = 4;
            }
            // The listener gets the code and token before the report is sent.
            AuthManager.notifyOneKeyLoginResult(authController, code, token);
            // The stage duration is measured from SdkFlags.loginStageUptime, separate from the
            // overall elapsed time above.
            uptimeDiff = SystemClock.uptimeMillis() - SdkFlags.loginStageUptime;
            ReportManager.getInstance().report(code, message, 4, androidx.appcompat.widget.a_2.e(actionType, ""), "0", token, TextJoiner.join(new StringBuilder(), SdkFlags.loginStartTimestamp, ""), elapsedTime, uptimeDiff, innerCode, accessCode, false, false);
        } else {
            AtomicBoolean authPageFailed = SdkFlags.authPageFailed;
            // Records globally that opening the auth page failed, before the result is passed on.
            authPageFailed.set(true);
            // 1023 is reported as stage 2 and every other code as stage 3. Here 1031 never reaches
            // this branch.
            int stage = 2;
            if (code != 1023) {
                stage = 3;
            }

            uptimeDiff = SystemClock.uptimeMillis() - uptimeNow;
            long uptimeNowD = SystemClock.uptimeMillis() - uptimeStart;
            authController.notifyOpenLoginAuthResult(code, message, 3, androidx.appcompat.widget.a_2.e(stage, ""), "0", token, l.c(timeDiff, ""), uptimeNowD, uptimeDiff, innerCode, accessCode, false, false);
        }

        int logLevel = SdkFlags.logLevel;
    }

    @Override
    public final void onAuthSuccess(String token, String accessCode, long uptimeStart, long uptimeNow, long timeDiff) {
        // Success clears the same running flag and persists preResult as true before branching.
        SdkFlags.getPhoneInfoRunning.set(false);
        PrefsUtils.putBoolean(authController.context, "preResult", true);
        // A successful one-key login always reports code 1000 with a fixed success message, and
        // gives the listener accessCode rather than token.
        if (SdkFlags.oneKeyLoginStarted) {
            long uptimeDiff = SystemClock.uptimeMillis() - SdkFlags.loginStartUptime;
            AuthManager.notifyOneKeyLoginResult(authController, 1000, accessCode);
            uptimeNow = SystemClock.uptimeMillis();
            ReportManager.getInstance().report(1000, token, 4, "4", "1", "一键登录成功", TextJoiner.join(new StringBuilder(), SdkFlags.loginStartTimestamp, ""), uptimeDiff, uptimeNow - SdkFlags.loginStageUptime, "1000", "一键登录成功", false, false);
        } else {
            // Outside one-key login, success is an open-auth-page result: code 1000, stage "3",
            // result "1", timed from uptimeStart and uptimeNow.
            authController.notifyOpenLoginAuthResult(1000, token, 3, "3", "1", accessCode, l.c(timeDiff, ""), SystemClock.uptimeMillis() - uptimeStart, SystemClock.uptimeMillis() - uptimeNow, "1000", "拉起授权页成功", false, false);
        }

        int logLevel = SdkFlags.logLevel;
    }
}
