/*
 * Singleton front end for account login, token refresh, user info and device binding over two
 * platforms, WX and QQOpen. registerApp must run once before anything else: it keeps the
 * application context, starts both platform login managers with callbacks into this class, builds
 * the account and user info stores, hooks environment changes, wraps the auth delegate and creates
 * the account and binding APIs that most public methods forward to. Calling other methods first
 * finds those fields still null. A login starts in tvsLogin, which saves the caller's callback;
 * the platform manager's callback then drives a server login, the result is written to the account
 * and user info stores, and the saved callback is answered once. Which platform is logged in is
 * read from the account info store, and logout, token checks and refresh all branch on it.
 */
package com.tencent.ai.tvs;

import SmartService.KeyValue;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.ai.tvs.base.log.DMLog;
import com.tencent.ai.tvs.base.log.DebugHandler;
import com.tencent.ai.tvs.base.report.DmSdkInternalBuglyHelper;
import com.tencent.ai.tvs.base.report.LogReport;
import com.tencent.ai.tvs.base.report.NewReportManager;
import com.tencent.ai.tvs.base.util.NetworkDiagnosis;
import com.tencent.ai.tvs.base.util.Validator;
import com.tencent.ai.tvs.core.account.AccountInfoManager;
import com.tencent.ai.tvs.core.account.AuthDelegate;
import com.tencent.ai.tvs.core.account.QqOpenLoginManager;
import com.tencent.ai.tvs.core.account.SafeAuthDelegate;
import com.tencent.ai.tvs.core.account.TVSAccountInfo;
import com.tencent.ai.tvs.core.account.TVSAuthDelegate;
import com.tencent.ai.tvs.core.account.TVSUserInfo;
import com.tencent.ai.tvs.core.account.UserInfoManager;
import com.tencent.ai.tvs.core.account.WxLoginManager;
import com.tencent.ai.tvs.core.account.api.AccountApi;
import com.tencent.ai.tvs.core.account.api.AccountApiImpl;
import com.tencent.ai.tvs.core.account.impl.AccountInfoManagerImpl;
import com.tencent.ai.tvs.core.account.impl.UserInfoManagerImpl;
import com.tencent.ai.tvs.core.binding.api.BindingApi;
import com.tencent.ai.tvs.core.binding.api.WupBindingApi;
import com.tencent.ai.tvs.core.common.ManageAcctResult;
import com.tencent.ai.tvs.core.common.TVSCallback;
import com.tencent.ai.tvs.core.common.TVSCallback1;
import com.tencent.ai.tvs.core.common.TVSDevice;
import com.tencent.ai.tvs.core.common.TVSDeviceBindType;
import com.tencent.ai.tvs.env.ELoginEnv;
import com.tencent.ai.tvs.env.ELoginPlatform;
import com.tencent.ai.tvs.env.EnvManager;
import com.tencent.ai.tvs.web.dmsdk.DmSdkProvider;
import com.tencent.ai.tvs.web.dmsdk.ICore;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.ArrayList;

import qrom.component.config.PackageNameHolder;
import qrom.component.wup.base.RunEnv;
import qrom.component.wup.base.RunEnvType;

public class LoginProxy {

    public static final String PUSH_ID_EXTRA_SDK = "com.tencent.ai.dingdang.sdk";
    public static final String PUSH_ID_EXTRA_TVS = "TVSSpeaker";

    /**
     * Set only as the last step of registerApp, so if an earlier step throws, registerApp can be
     * called again.
     */
    private boolean initialized;

    private Context context;
    private WxLoginManager wxLogin;
    private QqOpenLoginManager qqOpenLogin;
    private AccountInfoManagerImpl accountInfoManager;
    private UserInfoManagerImpl userInfoManager;

    private LoginWupManager loginWupManager;
    /**
     * Defaults to true, so each tvsLogin first runs logout and clears the stored session of
     * whichever platform is current.
     */
    private boolean logoutBeforeRelogin = true;
    /**
     * Guards performLogReport: set before an upload starts and cleared in both result callbacks,
     * so only one report runs at a time.
     */
    private boolean logReportPending = false;

    /**
     * Callback of the most recent tvsLogin; onLoginSuccess and onLoginError answer it once and
     * then null it. A second tvsLogin before the first finishes replaces it, and only the newer
     * callback is answered.
     */
    private TVSCallback loginCallback;
    private EnvManager envManager;

    /**
     * Always a SafeAuthDelegate wrapper, because it is only assigned through setAuthDelegate.
     */
    private AuthDelegate authDelegate;

    private AccountApi accountApi;
    private BindingApi bindingApi;

    /**
     * Holder class: the JVM initialises the static field the first time the holder is used, so the
     * single instance is built lazily and without explicit locking.
     */
    public static class InstanceHolder {
        @SuppressLint({})
        private static LoginProxy instance = new LoginProxy();

        public static LoginProxy get() {
            return instance;
        }
    }

    public static LoginProxy getInstance() {
        return InstanceHolder.get();
    }

    private LoginProxy() {
    }

    /**
     * Builds a separate instance outside the singleton; its fields stay unset until registerApp is
     * called on it.
     */
    @VisibleForTesting
    private static LoginProxy newInstanceForTesting() {
        return new LoginProxy();
    }

    public boolean isLogoutBeforeRelogin() {
        return logoutBeforeRelogin;
    }

    /**
     * The phone number is saved in the local user info only after the server reports success; on
     * error nothing local changes and the code is passed through.
     */
    @Deprecated
    public void bindPhoneNumber(final String phoneNumber, String capcha, @NonNull final TVSCallback callback) {
        Validator.mustNotBeNull(callback, "callback must not be null");

        accountApi.bindPhoneNumber(phoneNumber, capcha, new TVSCallback() {
            @Override
            public void onSuccess() {
                userInfoManager.setPhoneNumber(phoneNumber);
                callback.onSuccess();
            }

            @Override
            public void onError(int code) {
                callback.onError(code);
            }
        });
    }

    /**
     * Checks the device with Validator.isDevice first; a rejected device is answered with -233006
     * and the binding API is never called. The same pattern is used by getBoundAccount,
     * preBindScreenDevice and unbindPushDevice.
     */
    public void bindPushDevice(TVSDevice device, @NonNull TVSCallback callback) {
        DMLog.i("LoginProxy", "bindPushDevice: device = [" + device + "], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");
        if (Validator.isDevice(device)) {
            bindingApi.bindPushDevice(device, callback);
        } else {
            callback.onError(-233006);
        }
    }

    /**
     * 日志输出处理
     *
     * @param debugHandler 日志接口定义
     */
    public static void setDebugHandler(@Nullable DebugHandler debugHandler) {
        DMLog.i("LoginProxy", "setDebugHandler");
        DMLog.setDebugHandler(debugHandler);
    }

    public void getBoundAccount(TVSDevice device, @NonNull TVSCallback1<TVSAccountInfo> callback) {
        DMLog.i("LoginProxy", "getBoundAccount: device = [" + device + "], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");
        if (Validator.isDevice(device)) {
            bindingApi.getBoundAccount(device, callback);
        } else {
            callback.onError(-233006);
        }
    }

    @Deprecated
    public void getCaptcha(String phoneNumber, @NonNull TVSCallback callback) {
        Validator.mustNotBeNull(callback, "callback must not be null");

        accountApi.requestCaptcha(phoneNumber, callback);
    }

    /**
     * A null bind type is answered with -233006; otherwise the request goes to the binding API as
     * is.
     */
    public void getDeviceInfoListByAccount(TVSDeviceBindType deviceBindType, @NonNull TVSCallback1<ArrayList<TVSDevice>> callback) {
        DMLog.i("LoginProxy", "getDeviceInfoListByAccount: deviceBindType = [" + deviceBindType + "], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");
        if (deviceBindType == null) {
            callback.onError(-233006);
        } else {
            bindingApi.getDeviceInfoListByAccount(deviceBindType, callback);
        }
    }

    /**
     * All three inputs must pass: a non-null bind type, a product ID accepted by
     * Validator.isProductId and a DSN accepted by Validator.isDsn; any failure gives -233006. The
     * product ID is masked in the log line.
     */
    public void getDeviceInfoListByDSN(final TVSDeviceBindType deviceBindType, String productID, String dsn, @NonNull TVSCallback1<ArrayList<TVSDevice>> callback) {
        DMLog.i("LoginProxy", "getDeviceInfoListByDSN: deviceBindType = [" + deviceBindType + "], productID = [[MASKED]], dsn = [" + dsn + "], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");
        if (deviceBindType == null || !Validator.isProductId(productID) || !Validator.isDsn(dsn)) {
            callback.onError(-233006);
        } else {
            bindingApi.getDeviceInfoByIdentity(deviceBindType, productID, dsn, callback);
        }
    }

    /**
     * Only the callback is checked here; bind type and guid go to the binding API unchanged.
     */
    public void getDeviceInfoListByGUID(final TVSDeviceBindType deviceBindType, String guid, @NonNull TVSCallback1<ArrayList<TVSDevice>> callback) {
        DMLog.i("LoginProxy", "getDeviceInfoListByGUID: deviceBindType = [" + deviceBindType + "], guid = [" + guid + "], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");
        bindingApi.getDeviceInfoByGuid(deviceBindType, guid, callback);
    }

    public Context getContext() {
        return context;
    }

    public AccountInfoManager getAccountInfoManager() {
        return accountInfoManager;
    }

    public UserInfoManager getUserInfoManager() {
        return userInfoManager;
    }

    /**
     * True when the stored platform type is WX or QQOpen; no token value is read, only the
     * platform recorded in the account info store.
     */
    public boolean isTokenExist() {
        DMLog.i("LoginProxy", "isTokenExist");

        return isTokenExist(ELoginPlatform.WX) || isTokenExist(ELoginPlatform.QQOpen);
    }

    /**
     * Each platform's logout runs only when that platform is the stored one. With WX stored,
     * logoutWx runs and the QQOpen check is made afterwards against whatever platform type the
     * store then reports.
     */
    public void logout() {
        DMLog.i("LoginProxy", "logout");

        if (isTokenExist(ELoginPlatform.WX)) {
            logoutWx();
        }

        if (isTokenExist(ELoginPlatform.QQOpen)) {
            logoutQqOpen(context);
        }

        // Logged after the logout steps, so the log shows the account state left behind.
        DMLog.logAccountInfo("LoginProxy", accountInfoManager.getAccountInfo());
    }

    /**
     * WX request objects are handed to the WX login manager; the boolean is whatever that manager
     * returns.
     */
    public boolean onReq(BaseReq baseReq) {
        DMLog.i("LoginProxy", "onReq: baseReq = [" + baseReq + "]");

        return wxLogin.handleReq(baseReq);
    }

    /**
     * WX responses go to the WX login manager; its callback from initWxLogin is what continues a
     * login with a received code.
     */
    public boolean onResp(BaseResp baseResp) {
        DMLog.i("LoginProxy", "onResp: baseResp = [" + baseResp + "]");

        return wxLogin.handleResp(baseResp);
    }

    /**
     * Uploads a log report with the current account info and nickname and returns the report ID. A
     * call while another report is pending is answered at once with -233011 and does not start a
     * second upload.
     */
    public void performLogReport(@NonNull final LogReportCallback callback) {
        DMLog.i("LoginProxy", "performLogReport");

        Validator.mustNotBeNull(callback, "callback must not be null");

        if (logReportPending) {
            DMLog.e("LoginProxy", "performLogReport: There is an pending log report");
            callback.onError(-233011);
            return;
        }

        logReportPending = true;

        // The app environment, account info and network info are written to the log before the
        // upload begins.
        DMLog.logAppEnv("LoginProxy", context, accountInfoManager.getAccountInfo(), NetworkDiagnosis.getInstance().getNetworkInfo());
        LogReport.performLogReport(context, accountInfoManager.getAccountInfo(), userInfoManager.getNickname(), new TVSCallback1<String>() {
            @Override
            public void onSuccess(String reportID) {
                DMLog.i("LoginProxy", "performLogReport: Successful with report ID = [" + reportID + "]");
                logReportPending = false;
                callback.onSuccess(reportID);
            }

            @Override
            public void onError(int code) {
                DMLog.e("LoginProxy", "performLogReport: code [" + code + "]");
                logReportPending = false;
                callback.onError(code);
            }
        });
    }

    public void preBindScreenDevice(TVSDevice device, boolean forceBindFlag, @NonNull TVSCallback callback) {
        DMLog.i("LoginProxy", "preBindScreenDevice: device = [" + device + "], cancel = [" + forceBindFlag + "], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");
        if (Validator.isDevice(device)) {
            bindingApi.preBindScreenDevice(device, forceBindFlag, callback);
        } else {
            callback.onError(-233006);
        }
    }

    @Deprecated
    public void queryUserInfoWithOpenID(String openID, @NonNull TVSCallback1<TVSUserInfo> callback) {
        Validator.mustNotBeNull(callback, "callback must not be null");

        accountApi.getUserInfo(openID, callback);
    }

    /**
     * Same as the four-argument registerApp with a new default TVSAuthDelegate.
     */
    public void registerApp(Context context, String wxAppID, String qqOpenAppID) {
        registerApp(context, wxAppID, qqOpenAppID, new TVSAuthDelegate());
    }

    /**
     * Each call builds a new SafeAuthDelegate around the given delegate; getAuthDelegate and
     * CoreBridge return that wrapper.
     */
    public void setAuthDelegate(AuthDelegate authDelegate) {
        DMLog.i("LoginProxy", "setAuthDelegate: authDelegate = [" + authDelegate + "]");

        this.authDelegate = new SafeAuthDelegate(authDelegate);
    }

    public AuthDelegate getAuthDelegate() {
        return authDelegate;
    }

    /**
     * A null env fails the Validator check; the new env goes to the EnvManager, whose listeners
     * include onEnvChanged once registerApp has run.
     */
    public void setEnv(@NonNull ELoginEnv env) {
        Validator.mustNotBeNull(env, "env must not be null");
        envManager.setEnv(env);
    }

    public ELoginEnv getEnv() {
        return envManager.getEnv();
    }

    public String getSDKVersion() {
        return "2.3.0_20191223";
    }

    public void setLogoutBeforeRelogin(boolean logoutBeforeRelogin) {
        DMLog.i("LoginProxy", "setLogoutBeforeRelogin: isLogoutAfterCancel = [" + logoutBeforeRelogin + "]");

        this.logoutBeforeRelogin = logoutBeforeRelogin;
    }

    /**
     * Reads platform, app ID and open ID from the auth delegate's account info; a missing platform
     * is answered with -233004 and nothing is sent.
     */
    @Deprecated
    public void syncUserInfo(TVSUserInfo userInfo, @NonNull TVSCallback callback) {
        Validator.mustNotBeNull(callback, "callback must not be null");
        TVSAccountInfo accountInfo = getAuthDelegate().getAccountInfo();
        if (accountInfo.getPlatform() == null) {
            callback.onError(-233004);
            return;
        }
        ELoginPlatform platform = accountInfo.getPlatform();
        String appID = accountInfo.getAppId();
        String openID = accountInfo.getOpenID();

        syncUserInfoInternal(platform, appID, openID, userInfo, callback);
    }

    /**
     * Forwards the platform and account result string to the account API; the account result is
     * masked in the log.
     */
    public void tvsAuth(ELoginPlatform loginPlatform, String acctRet, @NonNull TVSCallback1<String> callback) {
        DMLog.i("LoginProxy", "tvsAuth: platform = [" + loginPlatform + "], acctRet = [[MASKED]], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");
        accountApi.authenticate(loginPlatform, acctRet, callback);
    }

    /**
     * Rejects a null platform, and QQOpen without an Activity, with -233006. The callback is saved
     * before the platform login starts because the result arrives later through the platform
     * manager callbacks. Any platform other than WX or QQOpen also gets -233006, and the saved
     * callback stays set.
     */
    public void tvsLogin(ELoginPlatform loginPlatform, Activity activityForQQ, @NonNull TVSCallback callback) {
        DMLog.i("LoginProxy", "tvsLogin: platform = [" + loginPlatform + "], activityForQQ = [" + activityForQQ + "], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");
        if (loginPlatform == null || (ELoginPlatform.QQOpen == loginPlatform && activityForQQ == null)) {
            DMLog.e("LoginProxy", "tvsLogin: code = [-233006]");
            callback.onError(-233006);
        } else {
            loginCallback = callback;
            if (ELoginPlatform.WX == loginPlatform) {
                loginWithWx();
            } else if (ELoginPlatform.QQOpen == loginPlatform) {
                loginWithQqOpen(activityForQQ);
            } else {
                DMLog.e("LoginProxy", "tvsLogin: code = [-233006]: Invalid platform [" + loginPlatform + "]");
                callback.onError(-233006);
            }
        }
    }

    /**
     * The QQOpen app ID is read from the AccountInfoManager singleton, not from this class's own
     * store field.
     */
    public void tvsQQOpenVerify(String openID, String accessToken, @NonNull TVSCallback callback) {
        DMLog.i("LoginProxy", "tvsQQOpenVerify: openID = [" + openID + "], accessToken = [[MASKED]], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");

        accountApi.refreshQQOpenToken(AccountInfoManager.getInstance().getAppID(ELoginPlatform.QQOpen), openID, accessToken, callback);
    }

    /**
     * WX is checked first, then QQOpen; with neither stored the callback gets -233004 and no
     * refresh request is made.
     */
    public void tvsTokenVerify(@NonNull TVSCallback callback) {
        DMLog.i("LoginProxy", "tvsTokenVerify: callback = [" + callback + "]");

        Validator.mustNotBeNull(callback, "callback must not be null");

        if (isTokenExist(ELoginPlatform.WX)) {
            manageWxRefresh(callback);
        } else if (isTokenExist(ELoginPlatform.QQOpen)) {
            manageQqOpenRefresh(callback);
        } else {
            callback.onError(-233004);
        }
    }

    public void unbindPushDevice(TVSDevice device, @NonNull TVSCallback callback) {
        DMLog.i("LoginProxy", "unbindPushDevice: device = [" + device + "], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");
        if (Validator.isDevice(device)) {
            bindingApi.unbindPushDevice(device, callback);
        } else {
            callback.onError(-233006);
        }
    }

    /**
     * No validation of device or attributes; everything is passed to the binding API together with
     * the operation type.
     */
    public void updateDeviceInfo(TVSDevice device, ArrayList<KeyValue> arrayList, int opType, @NonNull TVSCallback callback) {
        DMLog.i("LoginProxy", "updateDeviceInfo: device = [" + device + "], deviceAttrs = [[ARRAY_TYPE]], dingdangEvent = [" + opType + "], callback = [" + callback + "]");
        Validator.mustNotBeNull(callback, "callback must not be null");
        bindingApi.updateDeviceInfo(device, arrayList, opType, callback);
    }

    /**
     * Clears any existing session first when logoutBeforeRelogin is set, then starts the WX login
     * whose result comes back through initWxLogin's callback.
     */
    private void loginWithWx() {
        if (logoutBeforeRelogin) {
            logout();
        }
        wxLogin.login();
    }

    /**
     * Same as loginWithWx, but the QQOpen login needs the caller's Activity and reports back
     * through initQqOpenLogin's callback.
     */
    private void loginWithQqOpen(Activity activityForQQ) {
        if (logoutBeforeRelogin) {
            logout();
        }
        qqOpenLogin.login(activityForQQ);
    }

    /**
     * The WX manager is always logged out, but stored account and user info are cleared only if WX
     * is the recorded platform, so a QQOpen session is left as is.
     */
    private void logoutWx() {
        wxLogin.logout();

        if (accountInfoManager.getPlatformType() == ELoginPlatform.WX) {
            accountInfoManager.clearLoginInfo();
            userInfoManager.clearInfo();
        }
    }

    /**
     * Besides the QQOpen manager logout, the "token_info_file" preferences are wiped before the
     * stored login is cleared when QQOpen is the recorded platform.
     */
    private void logoutQqOpen(Context context) {
        qqOpenLogin.logout(context);

        clearTokenInfo(context);

        if (accountInfoManager.getPlatformType() == ELoginPlatform.QQOpen) {
            accountInfoManager.clearLoginInfo();
            userInfoManager.clearInfo();
        }
    }

    /**
     * Removes every key in the private "token_info_file" preferences; apply commits the change in
     * memory at once and writes to disk in the background.
     */
    private void clearTokenInfo(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("token_info_file", Context.MODE_PRIVATE);
        if (sharedPref != null) {
            sharedPref.edit().clear().apply();
        }
    }

    /**
     * A null platform gives false; otherwise true only when it equals the platform type in the
     * account info store.
     */
    public boolean isTokenExist(ELoginPlatform loginPlatform) {
        DMLog.i("LoginProxy", "isTokenExist: platform = [" + loginPlatform + "]");

        return loginPlatform != null && accountInfoManager.getPlatformType() == loginPlatform;
    }

    public boolean isWXAppInstalled() {
        return wxLogin.isInstalled();
    }

    public boolean isWXAppSupportAPI() {
        return true;
    }

    public String requestPhoneGuidStr() {
        return loginWupManager.getGUIDStr();
    }

    /**
     * Meant to be called from the host Activity's result handling; the QQOpen manager decides from
     * the request and result codes whether the intent is its own and returns that answer.
     */
    public boolean handleQQOpenIntent(int requestCode, int resultCode, Intent data) {
        return qqOpenLogin.handleResult(requestCode, resultCode, data);
    }

    public boolean isDiagnosisEnabled() {
        return NewReportManager.getInstance().isEnabled();
    }

    public void setDiagnosisEnabled(boolean enabled) {
        NewReportManager.getInstance().setEnabled(enabled);
    }

    /**
     * Result of performLogReport: the report ID on success or an error code, including -233011
     * when a report is already running.
     */
    public interface LogReportCallback {
        void onSuccess(@NonNull String reportID);
        void onError(int code);
    }

    /**
     * Maps each ELoginEnv to the matching RunEnvType (TEST to Gamma, FORMAL to IDC, EX to EX,
     * INNER_DEV to INNERDEV). previousEnv is null only for the first call made by registerApp, so
     * a stored session is logged out on later environment changes but not at startup.
     */
    private void onEnvChanged(ELoginEnv previousEnv, ELoginEnv currentEnv) {
        DMLog.d("LoginProxy", "registerApp: onEnvChanged: previous = " + previousEnv + ", now = " + currentEnv);

        switch (currentEnv) {
            case TEST:
                RunEnv.get().setEnvType(RunEnvType.Gamma);
                break;
            case FORMAL:
                RunEnv.get().setEnvType(RunEnvType.IDC);
                break;
            case EX:
                RunEnv.get().setEnvType(RunEnvType.EX);
                break;
            case INNER_DEV:
                RunEnv.get().setEnvType(RunEnvType.INNERDEV);
                break;
        }

        if (previousEnv != null && isTokenExist()) {
            logout();
        }
    }

    /**
     * Answers the pending login callback with the code and drops it, so later errors without a new
     * tvsLogin are only logged.
     */
    private void onLoginError(int code) {
        DMLog.e("LoginProxy", "onLoginError: code = [" + code + "]");

        if (loginCallback != null) {
            loginCallback.onError(code);
            loginCallback = null;
        }
    }

    /**
     * Logs the new account info and answers the pending login callback once, then drops it.
     */
    private void onLoginSuccess() {
        DMLog.i("LoginProxy", "onLoginSuccess");

        DMLog.logAccountInfo("LoginProxy", accountInfoManager.getAccountInfo());

        if (loginCallback != null) {
            loginCallback.onSuccess();
            loginCallback = null;
        }
    }

    /**
     * On QQOpen login info, the profile is first synced through setUserInfoForQqOpenLogin and only
     * after that does the server login run; errors at either step go to onLoginError.
     */
    private void initQqOpenLogin(Context context, String qqOpenAppID) {
        qqOpenLogin = QqOpenLoginManager.getInstance();
        qqOpenLogin.init(context, qqOpenAppID, new QqOpenLoginManager.QqOpenLoginCallback() {
            @Override
            public void onLoginInfo(QqOpenLoginManager.QqOpenLoginInfo loginInfo) {
                setUserInfoForQqOpenLogin(loginInfo);
            }

            @Override
            public void onError(int code) {
                onLoginError(code);
            }
        });
    }

    /**
     * The code delivered by the WX manager is exchanged with the server in manageWxLogin; manager
     * errors go to onLoginError.
     */
    private void initWxLogin(Context context, String wxAppID) {
        wxLogin = WxLoginManager.getInstance();
        wxLogin.init(context, wxAppID, new WxLoginManager.WxLoginCallback() {
            @Override
            public void onCodeReceived(String code) {
                manageWxLogin(code);
            }

            @Override
            public void onError(int code) {
                onLoginError(code);
            }
        });
    }

    /**
     * A second call throws AlreadyInitializedException. The order matters: the account info store
     * exists before the environment listener can trigger logout, and setAuthDelegate runs before
     * createBindingApi reads this.authDelegate.
     */
    public void registerApp(Context context, String wxAppID, String qqOpenAppID, AuthDelegate authDelegate) {
        if (initialized) {
            throw new AlreadyInitializedException();
        }

        DMLog.i("LoginProxy", "registerApp: context = [" + context + "], wxAppID = [" + wxAppID + "], qqOpenAppID = [" + qqOpenAppID + "], authDelegate = [" + authDelegate + "]");

        // The application context is kept instead of the given one, so an Activity passed in is
        // not held after registration.
        this.context = context.getApplicationContext();

        // Crash reporting is started with the SDK version string from getSDKVersion.
        DmSdkInternalBuglyHelper.initSdkCrashReport(context, "YOUR_BUGLY_APP_ID", getSDKVersion());
        // Makes sure the external cache directory exists.
        this.context.getExternalCacheDir();

        // The package name is recorded before the login managers and APIs are built.
        PackageNameHolder.setPackageName(context.getPackageName());

        initWxLogin(this.context, wxAppID);

        initQqOpenLogin(this.context, qqOpenAppID);

        accountInfoManager = new AccountInfoManagerImpl(this.context, wxAppID, qqOpenAppID);

        userInfoManager = new UserInfoManagerImpl(this.context, accountInfoManager);

        loginWupManager = new LoginWupManager(this.context);

        envManager = EnvManager.getInstance();
        envManager.init(this.context);
        // The same listener is registered and then called directly, so RunEnv is set to the
        // current environment right away instead of waiting for a change.
        EnvManager.EnvChangedListener envChangedListener = this::onEnvChanged;
        envManager.addEnvChangedListener(envChangedListener);
        // The null previous env tells onEnvChanged this is the startup call, so it does not log
        // out.
        envChangedListener.onEnvChanged(null, envManager.getEnv());

        setAuthDelegate(authDelegate);

        // Hands the web layer a bridge whose calls all go back to this instance.
        DmSdkProvider.setCore(new CoreBridge());

        accountApi = ApiFactory.createAccountApi(accountInfoManager);

        // Built with the wrapper just set by setAuthDelegate; before that call the field would
        // still be null.
        bindingApi = ApiFactory.createBindingApi(this.authDelegate);

        initialized = true;

        // Logs the app environment with the account info loaded at startup.
        DMLog.logAppEnv("LoginProxy", context, accountInfoManager.getAccountInfo(), NetworkDiagnosis.getInstance().getNetworkInfo());
    }

    /**
     * Logs in to the server with the QQOpen open ID and access token and no code. On success the
     * server's tvsID goes with the local QQOpen data into the account store, and the profile is
     * saved with the phone number the server returned.
     */
    private void manageQqOpenLogin(final QqOpenLoginManager.QqOpenLoginInfo loginInfo) {
        DMLog.i("LoginProxy", "manageAcctForQQOpenLogin: loginInfo = [" + loginInfo + "]");

        accountApi.login(ELoginPlatform.QQOpen, null, loginInfo.openId, loginInfo.accessToken, new TVSCallback1<ManageAcctResult>() {
            @Override
            public void onSuccess(ManageAcctResult result) {
                accountInfoManager.writeQQOpenInfo(result.tvsID, loginInfo.openId, loginInfo.accessToken, "refreshToken", loginInfo.expireTime);
                userInfoManager.writeInfo(loginInfo.headImgUrl, loginInfo.nickname, loginInfo.sex, result.phoneNumber);
                onLoginSuccess();
            }

            @Override
            public void onError(int code) {
                onLoginError(code);
            }
        });
    }

    /**
     * Only the tvsID and phone number change: open ID, access token, refresh token, expiry,
     * avatar, nickname and sex are read back from the stores and written again unchanged.
     */
    private void manageQqOpenRefresh(@NonNull final TVSCallback callback) {
        accountApi.refresh(new TVSCallback1<ManageAcctResult>() {
            @Override
            public void onSuccess(ManageAcctResult result) {
                DMLog.i("LoginProxy", "manageAcctForQQOpenRefresh: result = [" + result + "]");

                accountInfoManager.writeQQOpenInfo(result.tvsID, accountInfoManager.getOpenID(), accountInfoManager.getAccessToken(), accountInfoManager.getRefreshToken(), accountInfoManager.getExpireTime());
                userInfoManager.writeInfo(userInfoManager.getHeadImgUrl(), userInfoManager.getNickname(), userInfoManager.getSex(), result.phoneNumber);
                DMLog.logAccountInfo("LoginProxy", accountInfoManager.getAccountInfo());
                callback.onSuccess();
            }

            @Override
            public void onError(int code) {
                DMLog.e("LoginProxy", "manageAcctForQQOpenRefresh: code = [" + code + "]");

                callback.onError(code);
            }
        });
    }

    /**
     * Exchanges the WX code for a server session; the result supplies every stored field,
     * including tokens, unionID and the whole profile.
     */
    private void manageWxLogin(String code) {
        DMLog.i("LoginProxy", "manageAcctForWXLogin: code = [[MASKED]]");

        accountApi.login(ELoginPlatform.WX, code, null, null, new TVSCallback1<ManageAcctResult>() {
            @Override
            public void onSuccess(ManageAcctResult result) {
                accountInfoManager.writeWxInfo(result.tvsID, result.openID, result.accessToken, result.refreshToken, result.expireTime, result.unionID);
                userInfoManager.writeInfo(result.headImgUrl, result.nickname, result.sex, result.phoneNumber);
                onLoginSuccess();
            }

            @Override
            public void onError(int code) {
                onLoginError(code);
            }
        });
    }

    /**
     * Unlike the QQOpen refresh, every token and profile field is replaced from the server result.
     */
    private void manageWxRefresh(@NonNull final TVSCallback callback) {
        DMLog.i("LoginProxy", "manageAcctForWXRefresh: callback = [" + callback + "]");

        accountApi.refresh(new TVSCallback1<ManageAcctResult>() {
            @Override
            public void onSuccess(ManageAcctResult result) {
                DMLog.i("LoginProxy", "manageAcctForWXRefresh: result = [" + result + "]");

                accountInfoManager.writeWxInfo(result.tvsID, result.openID, result.accessToken, result.refreshToken, result.expireTime, result.unionID);
                userInfoManager.writeInfo(result.headImgUrl, result.nickname, result.sex, result.phoneNumber);

                DMLog.logAccountInfo("LoginProxy", accountInfoManager.getAccountInfo());
                callback.onSuccess();
            }

            @Override
            public void onError(int code) {
                DMLog.e("LoginProxy", "manageAcctForWXRefresh: code = [" + code + "]");

                callback.onError(code);
            }
        });
    }

    /**
     * Before the server login, the QQOpen nickname and avatar are sent as user info under the
     * QQOpen app ID and open ID. Only when that sync succeeds does manageQqOpenLogin run, so a
     * failed sync ends the login through onLoginError.
     */
    private void setUserInfoForQqOpenLogin(final QqOpenLoginManager.QqOpenLoginInfo loginInfo) {
        DMLog.i("LoginProxy", "setUserInfoForQQOpenLogin: loginInfo = [" + loginInfo + "]");

        TVSUserInfo userInfo = new TVSUserInfo();
        userInfo.setIdType(1);
        userInfo.setNickName(loginInfo.nickname);
        userInfo.setHeadImgUrl(loginInfo.headImgUrl);

        ELoginPlatform platform = ELoginPlatform.QQOpen;
        String appID = AccountInfoManager.getInstance().getAppID(ELoginPlatform.QQOpen);
        String openID = loginInfo.openId;
        TVSCallback callback = new TVSCallback() {
            @Override
            public void onSuccess() {
                manageQqOpenLogin(loginInfo);
            }

            @Override
            public void onError(int code) {
                onLoginError(code);
            }
        };

        syncUserInfoInternal(platform, appID, openID, userInfo, callback);
    }

    /**
     * Shared by the public syncUserInfo and the QQOpen login path; the result goes straight to the
     * given callback.
     */
    private void syncUserInfoInternal(ELoginPlatform platform, String appID, String openID, TVSUserInfo userInfo, @NonNull final TVSCallback callback) {
        DMLog.i("LoginProxy", "syncUserInfoInternal: platform = [" + platform + "], appId = [" + appID + "], openId = [" + openID + "], userInfo = [" + userInfo + "], callback = [" + callback + "]");
        accountApi.setUserInfo(platform, appID, openID, userInfo, callback);
    }

    /**
     * Passes the web layer's calls on to the enclosing instance, so they always see its current
     * delegate and login state; the private constructor leaves registerApp as the only place that
     * creates it.
     */
    public class CoreBridge implements ICore {
        private CoreBridge() {
        }

        @NonNull
        @Override
        public AuthDelegate getAuthDelegate() {
            return LoginProxy.this.getAuthDelegate();
        }

        @Override
        public boolean isTokenExist() {
            return LoginProxy.this.isTokenExist();
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return LoginProxy.this.isWXAppSupportAPI();
        }

        @Override
        public boolean isWXAppInstalled() {
            return LoginProxy.this.isWXAppInstalled();
        }

        @Override
        public void getBoundAccount(TVSDevice device, TVSCallback1<TVSAccountInfo> callback) {
            LoginProxy.this.getBoundAccount(device, callback);
        }

        @Override
        public void bindPushDevice(TVSDevice device, TVSCallback callback) {
            LoginProxy.this.bindPushDevice(device, callback);
        }

        @Override
        public void unbindPushDevice(TVSDevice device, TVSCallback callback) {
            LoginProxy.this.unbindPushDevice(device, callback);
        }
    }

    /**
     * Builds the account API on the account info store and the binding API on an auth delegate;
     * registerApp uses it once each.
     */
    public static class ApiFactory {
        private static AccountApi buildAccountApi(AccountInfoManager accountInfoManager) {
            return new AccountApiImpl(accountInfoManager);
        }

        private static BindingApi buildBindingApi(AuthDelegate authDelegate) {
            return new WupBindingApi(authDelegate);
        }

        public static AccountApi createAccountApi(AccountInfoManager accountInfoManager) {
            return buildAccountApi(accountInfoManager);
        }

        public static BindingApi createBindingApi(AuthDelegate authDelegate) {
            return buildBindingApi(authDelegate);
        }
    }

    /**
     * Thrown by registerApp when it is called after a successful registration.
     */
    public static class AlreadyInitializedException extends RuntimeException {
        private AlreadyInitializedException() {
            super("DM Core SDK already initialized!");
        }
    }
}
