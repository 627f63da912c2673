/*
 * Handles ActionTracker callbacks for SDK initialisation and the login step that follows.
 * onPreparing sets SdkFlags.initStatus to 1. onInitResult refreshes the lifecycle report listener,
 * initialises CtAuth with stored credentials and sets initStatus to 2. It then branches on
 * doingAction to start pre-init, start a number check or notify the init listener. onLoginResult
 * sets initStatus to 0 and sends a failure result to the listener that matches the action. The
 * pendingOpenLoginAuth and pendingAuthentication flags chain a second notification for callers
 * that were waiting. Both result methods end by clearing initRunning, except the early return for
 * doingAction -1.
 */
package com.chuanglan.shanyan_sdk.auth;

import app.bluetooth.receiver.TextJoiner;

import android.app.Application;
import android.os.SystemClock;

import cn.com.chinatelecom.account.api.CtAuth;

import com.baidu.a.l;
import com.chuanglan.shanyan_sdk.SdkFlags;
import com.chuanglan.shanyan_sdk.tool.ActionTracker;
import com.chuanglan.shanyan_sdk.tool.NumberCheckReporter;
import com.chuanglan.shanyan_sdk.tool.OneKeyLoginHelper;
import com.chuanglan.shanyan_sdk.tool.ReportManager;
import com.chuanglan.shanyan_sdk.tool.SimInfoHelper;
import com.chuanglan.shanyan_sdk.utils.ActivityLifecycleWatcher;
import com.chuanglan.shanyan_sdk.utils.PrefsUtils;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

class ChinaTelecomAuthCallback implements ActionTracker.ActionCallback {
    public final AuthManager authController;

    public ChinaTelecomAuthCallback(AuthManager authController) {
        this.authController = authController;
    }

    @Override
    public final void onPreparing() {
        // The status goes 1 while preparing, 2 once onInitResult has run CtAuth init, and 0 in
        // onLoginResult.
        SdkFlags.initStatus.set(1);
    }

    @Override
    public final void onInitResult(int doingAction, String errorMessage, String type, boolean isNet, long timestamp, long timeDiff) {
        ReportManager instance1 = ReportManager.getInstance();
        // This check sits outside the try below, so a null ReportManager instance throws here
        // rather than being caught.
        Objects.requireNonNull(instance1);
        try {
            if (SdkFlags.reportEnabled && SdkFlags.lifecycleReportEnabled) {
                // reportFlag defaults to 600. A stored value of -1 or 0, or a backrp other than
                // "1", skips re-registration.
                long timeout = PrefsUtils.getLong(instance1.context, "reportFlag", 600L);
                String backrp = PrefsUtils.getString(instance1.context, "backrp", "1");
                if (timeout != -1 && timeout != 0 && "1".equals(backrp)) {
                    // Re-register the lifecycle watcher so the report listener is attached only once
                    ActivityLifecycleWatcher watcher = ActivityLifecycleWatcher.getInstance();
                    // The context is cast to Application. Any failure, including a failed cast, is
                    // caught below so CtAuth init still runs.
                    Application application = (Application) instance1.context;
                    ActivityLifecycleWatcher.LifecycleListener listener = instance1.lifecycleListener;
                    watcher.listeners.remove(listener);
                    application.unregisterActivityLifecycleCallbacks(watcher);
                    ActivityLifecycleWatcher registeredWatcher = ActivityLifecycleWatcher.getInstance();
                    Application registeredApplication = (Application) instance1.context;
                    ActivityLifecycleWatcher.LifecycleListener registeredListener = instance1.lifecycleListener;
                    registeredWatcher.listeners.add(registeredListener);
                    // The same watcher and listener are removed and then added back. Repeated init
                    // results therefore leave one registration rather than stacking callbacks.
                    registeredApplication.registerActivityLifecycleCallbacks(registeredWatcher);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Missing credentials fall back to empty strings and are passed to CtAuth as they are.
        String telecomAppId = PrefsUtils.getString(authController.context, "ctccAppid", "");
        String telecomAppKey = PrefsUtils.getString(authController.context, "ctccAppkey", "");
        // Throwable is caught, so even an Error thrown by the telecom library does not stop the
        // dispatch below.
        try {
            int logLevel = SdkFlags.logLevel;
            CtAuth.getInstance().init(authController.context, telecomAppId, telecomAppKey, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        SdkFlags.initStatus.set(2);
        // -1 notifies the init listener with 1022 and returns early. It skips the report and the
        // initRunning reset at the end.
        if (-1 == doingAction) {
            AuthManager.notifyInitResult(authController, 1022, errorMessage);
            return;
        } else {
            // The operator string becomes the second field of every report in this method.
            String sdkUserId = SimInfoHelper.getInstance().getOperator(authController.context);
            // Actions 2 and 3 behave the same: they start pre-init with the current uptime and
            // wall-clock time, then report 1022 with result "1".
            if (2 == doingAction) {
                OneKeyLoginHelper.getInstance().startPreInit(doingAction, null, SystemClock.uptimeMillis(), System.currentTimeMillis());
                ReportManager.getInstance().report(1022, sdkUserId, doingAction, "1", "1", errorMessage, l.c(timeDiff, ""), timestamp, timestamp, TextJoiner.join(new StringBuilder(), 1022, ""), type, true, isNet);
            } else if (3 == doingAction) {
                OneKeyLoginHelper.getInstance().startPreInit(doingAction, null, SystemClock.uptimeMillis(), System.currentTimeMillis());
                ReportManager.getInstance().report(1022, sdkUserId, doingAction, "1", "1", errorMessage, l.c(timeDiff, ""), timestamp, timestamp, TextJoiner.join(new StringBuilder(), 1022, ""), type, true, isNet);
            } else if (11 == doingAction) {
                // Action 11 starts a local number check instead of pre-init.
                NumberCheckReporter instance = NumberCheckReporter.getInstance();
                instance.startCheck(sdkUserId, SystemClock.uptimeMillis(), System.currentTimeMillis());
                ReportManager.getInstance().report(1022, sdkUserId, doingAction, "1", "1", errorMessage, l.c(timeDiff, ""), timestamp, timestamp, TextJoiner.join(new StringBuilder(), 1022, ""), type, true, isNet);
            } else {
                // Any other action notifies the init listener. getAndSet consumes a pending
                // authentication so that only one number check is started for it.
                AuthManager.notifyInitResult(authController, 1022, errorMessage);
                AtomicBoolean atomicBoolean = SdkFlags.pendingAuthentication;
                if (atomicBoolean.getAndSet(false)) {
                    NumberCheckReporter instance = NumberCheckReporter.getInstance();
                    instance.startCheck(sdkUserId, SystemClock.uptimeMillis(), System.currentTimeMillis());
                }

                ReportManager.getInstance().report(1022, sdkUserId, doingAction, "1", "1", errorMessage, l.c(timeDiff, ""), timestamp, timestamp, TextJoiner.join(new StringBuilder(), 1022, ""), type, true, isNet);
            }
        }

        // Clearing here lets a later init proceed. The -1 path never reaches this line.
        AtomicBoolean atomicBoo = SdkFlags.initRunning;
        atomicBoo.set(false);
        int logLevel = SdkFlags.logLevel;
    }

    @Override
    public final void onLoginResult(int loginType, int action, String errorMessage, String appId, String requestId, long timestamp, long timeDiff) {
        String sdkUserId = SimInfoHelper.getInstance().getOperator(authController.context);
        // A login result resets the init status to 0, whichever action produced it.
        SdkFlags.initStatus.set(0);
        if (action != 2) {
            if (action != 3) {
                // Action 11 is an authentication, so that running flag is cleared and the
                // authentication listener gets the failure.
                if (action == 11) {
                    SdkFlags.authenticationRunning.set(false);
                    AuthManager.notifyAuthExecuteResult(authController, loginType, errorMessage);
                    ReportManager.getInstance().report(loginType, sdkUserId, action, "1", "0", errorMessage, l.c(timeDiff, ""), timestamp, timestamp, appId, requestId, true, false);
                } else {
                    AuthManager.notifyInitResult(authController, loginType, errorMessage);
                    // If an authentication was waiting on init, it receives the same failure and
                    // is reported as action 11. Otherwise the init result is reported under its
                    // own action.
                    if (SdkFlags.pendingAuthentication.getAndSet(false)) {
                        SdkFlags.authenticationRunning.set(false);
                        AuthManager.notifyAuthExecuteResult(authController, loginType, errorMessage);
                        ReportManager.getInstance().report(loginType, sdkUserId, 11, "1", "0", errorMessage, l.c(timeDiff, ""), timestamp, timestamp, appId, requestId, true, false);
                    } else {
                        ReportManager.getInstance().report(loginType, sdkUserId, action, "1", "0", errorMessage, l.c(timeDiff, ""), timestamp, timestamp, appId, requestId, true, true);
                    }
                }
            } else {
                // Action 3: both the pending open-auth flag and the phone-info flag are cleared
                // before the open-login listener is notified.
                SdkFlags.pendingOpenLoginAuth.set(false);
                SdkFlags.getPhoneInfoRunning.set(false);
                authController.notifyOpenLoginAuthResult(loginType, sdkUserId, action, "1", "0", errorMessage, l.c(timeDiff, ""), timestamp, timestamp, appId, requestId, true, false);
            }
        } else {
            // Action 2: the phone-info result is sent first. If an open-auth request was waiting,
            // it then gets the same failure with action 3.
            SdkFlags.getPhoneInfoRunning.set(false);
            authController.notifyGetPhoneInfoResult(loginType, sdkUserId, action, "1", "0", errorMessage, l.c(timeDiff, ""), timestamp, timestamp, appId, requestId, true, true);
            if (SdkFlags.pendingOpenLoginAuth.getAndSet(false)) {
                authController.notifyOpenLoginAuthResult(loginType, sdkUserId, 3, "1", "0", errorMessage, l.c(timeDiff, ""), timestamp, timestamp, appId, requestId, true, false);
            }
        }
        // Runs after every action branch in this method.
        SdkFlags.initRunning.set(false);
        int logLevel = SdkFlags.logLevel;
    }
}
