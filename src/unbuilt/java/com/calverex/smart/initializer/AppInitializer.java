/*
 * Brings the app up in a fixed order: the framework and debug environment (initFramework, getEnv),
 * the core utilities with a logger and toast that forward to L and ToastUtil, main-process
 * lifecycle observers and Fresco, then GlobalConfig, Wgine and the SDK. initSdk installs the
 * need-login listener and picks the URL provider from the debug service or from the
 * proprietary-cloud assets. init then starts the app-create pipeline and registers a callback so
 * the first created activity runs the splash pipeline once per process. initForPushProcess is a
 * reduced path for the push process.
 */
package com.calverex.smart.initializer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.sdk.user.model.IUser;
import com.calverex.smart.android.base.provider.ApiUrlProvider;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.user.api.INeedLoginWithTypeListener;
import com.calverex.smart.android.user.bean.Domain;
import com.calverex.smart.android.user.bean.LoginOutBean;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.SmartInitializer;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.asynclib.AsyncLog;
import com.calverex.smart.asynclib.schedulers.ThreadEnv;
import com.calverex.smart.commonbiz.api.login.AbsLoginEventService;
import com.calverex.smart.dynamic.string.api.AbsLanguageDebugStatusService;
import com.calverex.smart.initializer.custompipeline.UserAgreeScenarioType;
import com.calverex.smart.rnplugin.rnpluginapi.RNAPIUtil;
import com.calverex.smart.sdk.ThingSdk;
import com.calverex.smart.thingtangramapi.TangramApiService;
import com.calverex.smart.utils.ActivityStackUtil;
import com.calverex.smart.utils.FrescoManager;
import com.calverex.smart.utils.ToastUtil;
import com.calverex.smart.webcontainer_api.WebContainerService;
import com.calverex.stencil.app.ApiConfig;
import com.calverex.stencil.app.CrossActivityLifecycleObserver;
import com.calverex.stencil.app.GlobalConfig;
import com.calverex.stencil.app.ThingActivityLifecycleObserver;
import com.calverex.stencil.app.Wgine;
import com.calverex.stencil.debug.AbstractDebugConfigService;
import com.calverex.utilscore.config.ThingApiConfig;
import com.calverex.utilscore.core.ThingUtilsCore;
import com.calverex.utilscore.logger.ILogger;
import com.calverex.utilscore.ui.IToast;

/**
 * 包含以下初始化：
 * <ul>
 *     <li>app onCreate 业务</li>
 *     <li>首次页面 create 业务</li>
 *     <li>初始化 SDK</li>
 * </ul>
 */
public class AppInitializer {

    private static final String TAG  = "SmartApplication";

    /**
     * Set on the first activity onCreated so initBusinessPipeline does its work once per process
     * even though every created activity calls it.
     */
    private static boolean mainProcessInit = false;
    private static final Object mLOCK = new Object();

    /**
     * 区域国际化 key
     */
    private static final String KEY_REGION_INTERNATIONAL = "international";

    /**
     * {@link SmartInitializer#setDebug(boolean)}
     *
     * @param debug                  debug 模式
     */
    public static ApiConfig getEnv(boolean debug, Application application) {
        // initFramework runs before the lookup on every call, including the call made by
        // ProprietaryCloudApiUrlProvider.getApiUrlFromAssets while initSdk runs.
        initFramework(debug, application);
        AbstractDebugConfigService debugConfigService = MicroContext.findServiceByInterface(AbstractDebugConfigService.class.getName());
        if (debugConfigService != null) {
            // With a debug config service present its environment wins; otherwise the result is
            // always ONLINE.
            return new ApiConfig(debugConfigService.getEnv());
        } else {
            L.d(TAG, "envName:" + ApiConfig.EnvConfig.ONLINE.name());
            return new ApiConfig(ApiConfig.EnvConfig.ONLINE);
        }
    }

    /**
     * 应用初始化
     *
     * @param application            注入到 {@link MicroContext} 中的 context
     * @param sdkKey                 sdk key
     * @param sdkSecret              sdk secret
     * @param apiConfig              api config ，请谨慎选择 ONLINE
     * @param schema                 schema
     * @param appChannel             渠道
     * @param debug                  debug 模式
     */
    public static void init(final Application application,
                            @NonNull String sdkKey,
                            @NonNull String sdkSecret,
                            @NonNull ApiConfig apiConfig,
                            @NonNull String schema,
                            @NonNull String appChannel,
                            boolean debug) {
        // Everything below is in one try block, so the first step that throws skips all later
        // steps and only a fixed message is logged, without the exception.
        try {
            // Runs first so the logger, toast and utils environment exist before any later step
            // logs or shows a toast.
            initCoreUtils(application, appChannel, debug, apiConfig);
            if (MicroContext.getLauncherApplicationAgent().isMainProcess()) {
                initMain(appChannel, debug);

                // Fresco starts on an io thread so it does not hold up startup; a failure here is
                // only logged, and initBusinessPipeline initializes Fresco again later if it still
                // reports it is not initialized.
                ThreadEnv.io().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            FrescoManager.initFresco(application);
                        } catch (Exception e) {
                            L.e(TAG, "=fresco init exception ==");
                        }

                    }
                });
            }

            GlobalConfig.init(MicroContext.getApplication(), appChannel, debug);
            // In SDK mode the channel is rewritten, e.g. flavor "demo" and key "k1" give
            // "sdk_demo@k1"; initCoreUtils and GlobalConfig.init already received the unmodified
            // channel, while Wgine and initSdk get the rewritten one.
            if (ThingSmartNetWork.mSdk) {
                appChannel = "sdk_" + GlobalConfig.getFlavor() + "@" + sdkKey;
            }
            Wgine.init(application, sdkKey, sdkSecret, appChannel, apiConfig);

            initSdk(sdkKey, sdkSecret, appChannel, RNAPIUtil.getAPPRNVersion(), debug);

            // Log output is switched by debug only after the SDK is up, so logs from the earlier
            // steps are not governed by this call.
            L.setLogSwitcher(debug);
            UrlRouter.setScheme(schema);

            initTangram();
            initLangDebug();

            // The app-create pipeline starts after all SDK setup; the splash pipeline waits for
            // the first activity via registerFirstActivityCreated.
            SmartInitializer.startAppCreatePipeline();
            registerFirstActivityCreated();
        }catch (Exception e){
            L.e(TAG," Appinitializer init exception ");
        }
    }

    /**
     * Called from every activity onCreated; the flag check makes the splash pipeline,
     * UserAgreeScenarioType.init and the Fresco fallback run only on the first call.
     */
    private static void initBusinessPipeline() {
        if (!mainProcessInit) {
            mainProcessInit = true;

            SmartInitializer.startSplashCreatePipeline();

            UserAgreeScenarioType.init();

            // Covers the cases where the background Fresco task in init has not finished, threw,
            // or never ran because this is not the main process.
            if (!FrescoManager.hasInitialized()) {
                FrescoManager.initFresco(MicroContext.getApplication());
            }
        }
    }

    /**
     * Maps the stencil ApiConfig environment onto the utils-core enum, then hands ThingUtilsCore a
     * logger and toast that forward to L and ToastUtil.
     */
    private static void initCoreUtils(final Application application, String appChannel, boolean debug, ApiConfig apiConfig) {
        ThingApiConfig.EnvConfig envConfig;
        switch (apiConfig.getEnv()) {
            case DAILY:
                envConfig = ThingApiConfig.EnvConfig.DAILY;
                break;
            case PREVIEW:
                envConfig = ThingApiConfig.EnvConfig.PREVIEW;
                break;
            case ONLINE:
                envConfig = ThingApiConfig.EnvConfig.ONLINE;
                break;
            // Any environment other than DAILY or PREVIEW falls back to ONLINE.
            default:
                envConfig = ThingApiConfig.EnvConfig.ONLINE;
        }
        ThingApiConfig thingApiConfig = new ThingApiConfig(envConfig);

        AsyncLog.asyncLog.setAsyncLog(new AsyncLog.L() {
            @Override
            public void d(String tag, String msg) {
                L.d(tag, msg);
            }

            @Override
            public void e(String tag, String msg) {
                L.e(tag, msg);
            }
        });

        ThingUtilsCore.init(application, appChannel, debug, new ILogger() {

            @Override
            public void e(String tag, String msg) {
                L.e(tag, msg);
            }

            @Override
            public void w(String tag, String msg) {
                L.w(tag, msg);
            }

            @Override
            public void e(String tag, String msg, Throwable throwable) {
                L.e(tag, msg, throwable);
            }
            @Override
            public void w(String tag, String msg, Throwable throwable) {
                L.w(tag, msg, throwable);
            }

            @Override
            public void d(String tag, String msg) {
                L.d(tag, msg);
            }

            @Override
            public void i(String tag, String msg) {
                L.i(tag, msg);
            }

            @Override
            public boolean isDebug() {
                // Reports the debug argument passed to initCoreUtils, fixed at the time of the
                // call.
                return debug;
            }

            @Override
            public void v(String tag, String msg) {
                L.v(tag, msg);
            }
        }, new IToast() {
            @Override
            public void show(Context context, String message) {
                ToastUtil.showToast(context, message);
            }

            @Override
            public void show(Context context, String message, int actionId) {
                // Toasts with an action id are always centered with zero x and y offsets.
                ToastUtil.makeToast(context, message, actionId, Gravity.CENTER, 0, 0);
            }
        }, thingApiConfig);
    }

    /**
     * 只适用于消息推送的进程
     *
     * @param application            注入到 {@link MicroContext} 中的 context
     * @param sdkKey                 sdk key
     * @param sdkSecret              sdk secret
     * @param apiConfig              api config ，请谨慎选择 ONLINE
     * @param schema                 scheme
     * @param appChannel             渠道
     * @param debug                  debug 模式
     */
    public static void initForPushProcess(final Application application,
                                          @NonNull String sdkKey,
                                          @NonNull String sdkSecret,
                                          @NonNull ApiConfig apiConfig,
                                          @NonNull String schema,
                                          @NonNull String appChannel,
                                          boolean debug) {
        // Same order as init minus the main-process observers, Fresco, log switcher, language
        // debug and pipelines; nothing is wrapped in try, so exceptions reach the caller.
        initCoreUtils(application, appChannel, debug, apiConfig);
        GlobalConfig.init(MicroContext.getApplication(), appChannel, debug);
        if (ThingSmartNetWork.mSdk) {
            appChannel = "sdk_" + GlobalConfig.getFlavor() + "@" + sdkKey;
        }
        Wgine.init(application, sdkKey, sdkSecret, appChannel, apiConfig);

        initSdk(sdkKey, sdkSecret, appChannel, RNAPIUtil.getAPPRNVersion(), debug);

        UrlRouter.setScheme(schema);
    }

    public static void initFramework(boolean debug, Application application) {
        // The debug flag is set before SmartInitializer.init so initialization sees it.
        SmartInitializer.setDebug(debug);
        SmartInitializer.init(application, new SmartLogger(), ThreadEnv.computationExecutor());
    }

    private static void initLangDebug() {
        AbsLanguageDebugStatusService absLanguageDebugStatusService = MicroContext.findServiceByInterface(AbsLanguageDebugStatusService.class.getName());
        if (absLanguageDebugStatusService == null) {
            return;
        }
        // The network debug flag is only ever set to true here, while the web header below carries
        // "true" or "false" either way.
        final boolean showStringEntryName = absLanguageDebugStatusService.showStringEntryName();
        if (showStringEntryName) {
            ThingSmartNetWork.setLangDebug(true);
        }
        // Without a web container service the network flag may already be set but no header is
        // added.
        WebContainerService webContainerController = MicroContext.findServiceByInterface(WebContainerService.class.getName());
        if (webContainerController == null) {
            return;
        }
        webContainerController.addHeader("langDebug",
            String.valueOf(showStringEntryName));
    }

    /**
     * 主进程 ONLY 的业务
     *
     * @param appChannel 渠道
     * @param debug     debug 模式
     */
    private static void initMain(String appChannel, boolean debug) {
        // Two observers: one through the launcher agent's cross-activity callbacks and one as a
        // plain Android ActivityLifecycleCallbacks on the application.
        MicroContext.getLauncherApplicationAgent()
            .registerCrossActivityLifecycleCallback(new CrossActivityLifecycleObserver());

        MicroContext.getApplication().registerActivityLifecycleCallbacks(new ThingActivityLifecycleObserver());
    }

    private static void initSdk(String appKey, String appSecret, String appChannel, String appRnVersion, boolean debug) {
        // The need-login listener is installed before ThingSdk.init.
        setNeedLoginIntercepter();
        ApiUrlProvider urlProvider = null;
        // Debug settings are read only in debug builds; envTag is overwritten only by a non-empty
        // tag, while the packet-capture flag is copied whenever the service exists.
        if (debug) {
            AbstractDebugConfigService debugConfigService = (AbstractDebugConfigService) MicroContext.getServiceManager().findServiceByInterface(AbstractDebugConfigService.class.getName());
            if (debugConfigService != null) {
                urlProvider = debugConfigService.getApiUrlProvider(MicroContext.getApplication());
                String debugEnvTag = debugConfigService.getEnvTag();
                boolean isPacketCaptureEnabled = debugConfigService.isPacketCaptureEnabled();
                if (!TextUtils.isEmpty(debugEnvTag)) {
                    ThingSmartNetWork.envTag = debugEnvTag;
                }
                ThingSmartNetWork.mPacketCaptureEnabled = isPacketCaptureEnabled;
            }
        }

        //初始化国内外专属云
        Domain domain = ProprietaryCloudApiUrlProvider.getApiUrlFromAssets(MicroContext.getApplication());
        // A proprietary-cloud domain from assets replaces any provider taken from the debug
        // service; if the assets yield no domain, urlProvider stays as set above, possibly null.
        if (domain != null) {
            urlProvider = new ProprietaryCloudApiUrlProvider(MicroContext.getApplication(), domain);
            urlProvider.getRegion();
        }
        String countryCodesConfig = ProprietaryCloudApiUrlProvider.getCountryCodesConfigFromAssets(MicroContext.getApplication());
        //国家码配置获取
        if (!TextUtils.isEmpty(countryCodesConfig)) {
            L.d(TAG, " setConfigContryCode  " + countryCodesConfig);
            ThingSmartNetWork.setConfigContryCode(countryCodesConfig);
        } else {
            L.d(TAG, " setConfigContryCode fail");
        }

        //主进程 sdk 配置
        if (MicroContext.getLauncherApplicationAgent().isMainProcess()) {
            // The home SDK config is applied only in the main process.
            ThingSmartNetWork.setHomeSdkConfig(new HomeSdkConfig());
        }

        ThingSdk.init(MicroContext.getApplication(), appKey, appSecret, appChannel, appRnVersion, urlProvider);
    }

    /**
     * Returns false when the user plugin or its user core manager is missing, otherwise the user's
     * own login state.
     */
    private static boolean isLogin(){
        final IThingUserAggregationPlugin pluginManager = PluginManager.service(IThingUserAggregationPlugin.class);
        if (pluginManager != null) {
            final IUser user = pluginManager.getUserCoreManager();
            if (user != null) {
                return user.isLogin();
            }
        }
        return false;
    }


    private static void reLogin(Context context, boolean isSessionInvalid) {
        // Records a session_invalid event with location "wgine" to the server log and the info log
        // before handing off to the login event service.
        final JSONObject parmas = new JSONObject();
        parmas.put("location", "wgine");
        L.logServer("session_invalid", parmas.toJSONString());
        L.i("reloginTag", parmas.toJSONString());
        AbsLoginEventService service = MicroContext
            .findServiceByInterface(AbsLoginEventService.class.getName());
        if (service != null) {
            service.reLogin(context, isSessionInvalid);
        } else {
            L.logInLocal(TAG, "No login event service found");
        }
    }

    /**
     * 仅初始化 SDK
     */
    private static void initStencil(final Application application,
                                    String sdkKey,
                                    String sdkSecret,
                                    ApiConfig apiConfig,
                                    String schema,
                                    String appChannel,
                                    boolean debug) {
        initSdk(sdkKey, sdkSecret, appChannel, RNAPIUtil.getAPPRNVersion(), debug);
    }

    /**
     * 获取 Tangram 服务
     */
    private static void initTangram() {
        TangramApiService tangramService = (TangramApiService) MicroContext.getServiceManager().findServiceByInterface(TangramApiService.class.getName());
    }

    /**
     * 手动动态地监听首个 activity 的 created
     */
    private static void registerFirstActivityCreated() {
        // Only onCreated does work; the other callbacks are left empty.
        LauncherApplicationAgent.getInstance().registerCrossActivityLifecycleCallback(new LauncherApplicationAgent.CrossActivityLifecycleCallback() {
            @Override
            public void onCreated(Activity activity) {
                initBusinessPipeline();
            }

            @Override
            public void onDestroyed(Activity activity) {

            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onStopped(Activity activity) {

            }
        });
    }

    private static void setNeedLoginIntercepter() {

        ThingSdk.setOnNeedLoginWithTypeListener(new INeedLoginWithTypeListener() {

            @Override
            public void onNeedLogin(LoginOutBean loginOutBean) {

                // With no foreground activity there is no screen to re-login from, so the login
                // service is told of the logout, the app exits and no toast is shown.
                Activity currentActivity = ActivityStackUtil.getForeActivity();
                if (currentActivity == null) {

                    AbsLoginEventService service = MicroContext
                        .findServiceByInterface(AbsLoginEventService.class.getName());
                    if (service != null) {
                        service.onLogout(MicroContext.getApplication());
                    }
                    ActivityStackUtil.exitApplication();

                    return;
                }
                // isSessionInvalid is always false here; reLogin runs before the toast.
                reLogin(MicroContext.getApplication(), false);
                // Default text is the session-expired tip; a missing or unrecognized from value
                // keeps it, and modifyPwd chooses the same text explicitly.
                String relogin = MicroContext.getApplication().getString(R.string.login_session_expired);
                if (loginOutBean != null && !TextUtils.isEmpty(loginOutBean.getFrom())) {
                    switch (loginOutBean.getFrom()) {
                        case "applyLogout":
                            relogin = MicroContext.getApplication().getString(R.string.initializer_apply_logout_tip);
                            break;
                        case "modifyPwd":
                            relogin = MicroContext.getApplication().getString(R.string.login_session_expired);
                            break;
                        case "accountChange":
                            relogin = MicroContext.getApplication().getString(R.string.initializer_multi_devices_relogin_tip);
                            break;
                        case "denyLoginWithMultipleDevice":
                            relogin = MicroContext.getApplication().getString(R.string.initializer_multi_devices_apply_login_tip);
                            break;
                    }
                }
                ToastUtil.showToast(MicroContext.getApplication(), relogin);
            }
        });
    }


}
