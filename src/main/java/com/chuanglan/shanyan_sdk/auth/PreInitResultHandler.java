/*
 * Handles OneKeyLoginHelper pre-init results and decides what comes next from doingAction. On
 * success it persists preInitStatus, preResult and the SIM operator. Action 3 then starts the auth
 * request, action 4 asks ConfigHelper for a login token, and any other action reports a phone-info
 * result and may start an auth request that was pending. On failure it persists preInitStatus
 * false and sets a back-off deadline in "timeend". It then notifies the open-login, one-key-login
 * or phone-info listener, chaining a pending open-login request when one exists.
 */
package com.chuanglan.shanyan_sdk.auth;

import android.os.SystemClock;

import com.baidu.a.l;
import com.chuanglan.shanyan_sdk.SdkFlags;
import com.chuanglan.shanyan_sdk.tool.AuthRequestHelper;
import com.chuanglan.shanyan_sdk.tool.ConfigHelper;
import com.chuanglan.shanyan_sdk.tool.OneKeyLoginHelper;
import com.chuanglan.shanyan_sdk.tool.ReportManager;
import com.chuanglan.shanyan_sdk.tool.SimInfoHelper;
import com.chuanglan.shanyan_sdk.utils.CacheCleaner;
import com.chuanglan.shanyan_sdk.utils.PrefsUtils;

import java.util.concurrent.atomic.AtomicBoolean;

class PreInitResultHandler implements OneKeyLoginHelper.PreInitCallback {

    public final AuthManager authController;

    public PreInitResultHandler(AuthManager authController) {
        this.authController = authController;
    }

    @Override
    public final void onPreInitStart() {
    }

    @Override
    public final void onPreInitSuccess(String token, String accessCode, String gwAuth, int doingAction, long uptimeStart, long uptimeNow, long timeDiff, boolean isNet, String type) {
        PrefsUtils.putBoolean(authController.context, "preInitStatus", true);
        // Measured from uptimeNow, while uptimeStart is passed through unchanged to the reports.
        long uptimeDiff = SystemClock.uptimeMillis() - uptimeNow;
        PrefsUtils.putBoolean(authController.context, "preResult", true);
        PrefsUtils.putString(authController.context, "SIMOperator", SimInfoHelper.getInstance().getOperator(authController.context));
        String accessCodeFinal = "";
        String gwAuthFinal = "";
        AtomicBoolean pendingOpenLoginAuth;

        // Action 3 consumes the pending open-auth flag and clears the cache before starting auth
        // with AuthManager's executor and initialized value.
        if (doingAction == 3) {
            pendingOpenLoginAuth = SdkFlags.pendingOpenLoginAuth;
            pendingOpenLoginAuth.set(false);
            CacheCleaner.clear();
            AuthRequestHelper.getInstance().startAuth(authController.executor, authController.initialized, gwAuth, uptimeNow, timeDiff);
            // Inside this branch doingAction is always 3, so only a type of "cache" skips the
            // report.
            if (!"cache".equals(type) || 3 != doingAction) {
                ReportManager.getInstance().report(1022, token, doingAction, "2", "1", accessCode, l.c(timeDiff, ""), uptimeStart, uptimeDiff, "1022", type, false, isNet);
            }
        } else if (doingAction == 4) {
            // The stored access code is chosen by the token value. Only the "CTCC" case also loads
            // a gwAuth, so the other case sends an empty gwAuthFinal.
            if ("CTCC".equals(token)) {
                accessCodeFinal = PrefsUtils.getString(authController.context, "ctcc_accessCode", "");
                gwAuthFinal = PrefsUtils.getString(authController.context, "ctcc_gwAuth", "");
            } else {
                accessCodeFinal = PrefsUtils.getString(authController.context, "cucc_accessCode", "");
            }

            // The report is sent before the login-token request starts.
            ReportManager.getInstance().report(1022, token, doingAction, "2", "1", accessCode, l.c(timeDiff, ""), uptimeStart, uptimeDiff, "1022", type, false, isNet);
            ConfigHelper.getInstance().requestLoginToken(gwAuth, accessCodeFinal, gwAuthFinal, authController.initialized, uptimeNow, timeDiff);
        } else {
            pendingOpenLoginAuth = SdkFlags.pendingOpenLoginAuth;
            // A waiting open-auth request triggers the auth request now. Otherwise nothing
            // follows, so the phone-info flag is cleared here.
            if (pendingOpenLoginAuth.getAndSet(false)) {
                CacheCleaner.clear();
                AuthRequestHelper.getInstance().startAuth(authController.executor, authController.initialized, gwAuth, uptimeNow, timeDiff);
            } else {
                SdkFlags.getPhoneInfoRunning.set(false);
            }
            authController.notifyGetPhoneInfoResult(1022, token, doingAction, "2", "1", accessCode, l.c(timeDiff, ""), uptimeStart, uptimeDiff, "1022", type, false, isNet);

        }

        int logLevel = SdkFlags.logLevel;
    }

    @Override
    public final void onPreInitFailure(int code, String message, String token, int doingAction, String type, String accessCode, long uptimeStart, long uptimeNow, long timeDiff, boolean isNet) {
        PrefsUtils.putBoolean(authController.context, "preInitStatus", false);
        SdkFlags.getPhoneInfoRunning.set(false);
        long uptimeDiff = SystemClock.uptimeMillis() - uptimeNow;
        // Seconds of back-off, defaulting to 3.
        long preFailFlag = PrefsUtils.getLong(authController.context, "preFailFlag", 3L);
        if (!"cache".equals(accessCode)) {
            // "timeend" becomes now plus preFailFlag seconds. With the default of 3 and now at
            // 1700000000000 ms, it is stored as 1700000003000. When accessCode is "cache", the
            // stored deadline is left unchanged.
            PrefsUtils.putLong(authController.context, "timeend", preFailFlag * 1000L + System.currentTimeMillis());
        }

        if (doingAction == 3) {
            authController.notifyOpenLoginAuthResult(code, message, 3, "2", "0", token, l.c(timeDiff, ""), uptimeStart, uptimeDiff, type, accessCode, false, isNet);
        } else if (doingAction == 4) {
            // A one-key-login failure goes to its listener and is then reported with action 4 and
            // stage "2".
            AuthManager.notifyOneKeyLoginResult(authController, code, token);
            ReportManager.getInstance().report(code, message, 4, "2", "0", token, l.c(timeDiff, ""), uptimeStart, uptimeDiff, type, accessCode, false, isNet);
        } else {
            authController.notifyGetPhoneInfoResult(code, message, doingAction, "2", "0", token, l.c(timeDiff, ""), uptimeStart, uptimeDiff, type, accessCode, false, isNet);
            AtomicBoolean pendingOpenLoginAuth = SdkFlags.pendingOpenLoginAuth;
            // A waiting open-auth request receives the same failure, so its caller is not left
            // without a result.
            if (pendingOpenLoginAuth.getAndSet(false)) {
                authController.notifyOpenLoginAuthResult(code, message, 3, "2", "0", token, l.c(timeDiff, ""), uptimeStart, uptimeDiff, type, accessCode, false, isNet);
            }
        }

        int logLevel = SdkFlags.logLevel;
    }
}
