/*
 * Coordinates a one-key phone login flow for the whole process. init stores the context and
 * listener, creates a single-thread executor and calls initSdk, which hands the shared context,
 * auth helper and callback objects to the helper singletons and starts background tasks.
 * getPhoneInfo then queues at most one fetch at a time on that executor, guarded by atomic flags
 * in SdkFlags, and uses a stage counter to choose between an operator fetch and opening the auth
 * page. The notify methods deliver results on the UI thread, clear most one-shot listeners after
 * use, and forward reports to ReportManager.
 */
package com.chuanglan.shanyan_sdk.auth;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Button;

import com.chuanglan.shanyan_sdk.SdkFlags;
import com.chuanglan.shanyan_sdk.listener.AuthenticationExecuteListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ActionTracker;
import com.chuanglan.shanyan_sdk.tool.AuthCheck;
import com.chuanglan.shanyan_sdk.tool.AuthCheckManager;
import com.chuanglan.shanyan_sdk.tool.AuthRequestHelper;
import com.chuanglan.shanyan_sdk.tool.ConfigHelper;
import com.chuanglan.shanyan_sdk.tool.MainThreadDispatcher;
import com.chuanglan.shanyan_sdk.tool.NumberCheckReporter;
import com.chuanglan.shanyan_sdk.tool.OneKeyLoginHelper;
import com.chuanglan.shanyan_sdk.tool.ReportManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.chuanglan.shanyan_sdk.tool.SimInfoHelper;
import com.chuanglan.shanyan_sdk.tool.UiConfigManager;
import com.chuanglan.shanyan_sdk.utils.CacheCleaner;
import com.chuanglan.shanyan_sdk.utils.NetworkChecker;
import com.chuanglan.shanyan_sdk.utils.PrefsUtils;
import com.chuanglan.shanyan_sdk.utils.ResultFactory;
import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.sdk.base.api.ToolUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AuthManager {
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * reference to a partly built instance.
     */
    public static volatile AuthManager instance;
    public Context context;
    /**
     * Obtained in initSdk and shared with OneKeyLoginHelper, AuthRequestHelper and
     * NumberCheckReporter; applyUiConfig dereferences it, so initSdk must run before that method.
     */
    public GenAuthnHelper authnHelper;
    public InitListener initListener;
    public GetPhoneInfoListener phoneInfoListener;
    public OneKeyLoginListener oneKeyLoginListener;
    public OpenLoginAuthListener openLoginAuthListener;
    public AuthenticationExecuteListener authenticationExecuteListener;
    /**
     * Single-thread executor created lazily in init; getPhoneInfo treats a null value as not
     * initialized, and the single thread keeps queued tasks in order.
     */
    public ExecutorService executor;
    /**
     * Created in initSdk and reused unless it is null or shut down.
     */
    public ThreadPoolExecutor threadPool;
    public ShanYanUIConfig defaultUiConfig = null;
    public ShanYanUIConfig portraitUiConfig = null;
    public ShanYanUIConfig landscapeUiConfig = null;
    /**
     * Overwritten with an empty string by the check callback's onStart, and passed into the
     * capaState slot of the check reports.
     */
    public String operatorType = "0";
    public boolean initialized;
    public Button loginButton;
    public ViewGroup authViewGroup;

    public static AuthManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer one from each creating an instance.
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }

        return instance;
    }

    /**
     * Unlike the other notify methods, this one keeps initListener registered after delivery. The
     * inner null check covers the listener being cleared between posting and running.
     */
    public static void notifyInitResult(AuthManager authManager, final int downTime, final String message) {
        if (authManager.initListener != null) {
            NetworkChecker.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (authManager.initListener != null) {
                        authManager.initListener.onInitResult(downTime, message);
                    }
                }
            });
        }
    }

    public final void notifyGetPhoneInfoResult(final int downTime, final String operator, final int operatorType,
                                  final String scripToken, final String accessCode, final String result, final String capaState,
                                  final long actionStartTime, final long actionEndTime, final String from,final String actionType,
                                  final boolean isLoading, final boolean isFinish) {
        if (phoneInfoListener != null) {
            // Runs only when a listener is set, before the result is posted to the UI thread.
            CacheCleaner.clear();
            NetworkChecker.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (phoneInfoListener != null) {
                        phoneInfoListener.onPhoneInfoResult();
                        // Nulling the listener makes delivery one-shot: a second result for the
                        // same request finds it null and is dropped together with its report,
                        // because the report call sits inside the same check.
                        phoneInfoListener = null;
                        ReportManager.getInstance().report(downTime, operator, operatorType, scripToken, accessCode, result, capaState,
                                actionStartTime, actionEndTime, from, actionType, isLoading, isFinish);
                    }
                }
            });
        }
    }

    public final void getPhoneInfo(final int operatorType, final String pageTag, final long actionStartTime, final long actionEndTime) {
        // Runs on the single-thread executor, so only one fetch body runs at a time.
        Runnable getPhoneinfoMethod = new Runnable() {
            @Override
            public void run() {
                try {
                    // The stored timeout is in seconds; with the default of 4 the timer gets 4 *
                    // 1000 = 4000 ms.
                    int timeOut = PrefsUtils.getInt(context, "getPhoneInfoTimeOut", 4);
                    //开启定时器
                    CacheCleaner.startTimer(SimInfoHelper.getInstance().getOperator(context), timeOut * 1000, operatorType, SystemClock.uptimeMillis(), actionStartTime, actionEndTime);
                    // Stage 0 checks the disabled flag and then starts a fetch through
                    // ActionTracker, stage 2 opens the login auth page, and any other stage does
                    // nothing beyond the timer already started.
                    int getPhoneInfo = SdkFlags.phoneInfoStage.get();
                    switch (getPhoneInfo) {
                        case 0:
                            //查询用户是否被禁用
                            int accOff = PrefsUtils.getInt(context, "accOff", 0);
                            // A stored accOff of 1 reports failure 1032 and returns before any
                            // fetch is attempted.
                            if (1 == accOff) {
                                OneKeyLoginHelper.getInstance().reportFailure(1032, SimInfoHelper.getInstance().getOperator(context), ResultFactory.build(1032,
                                        "用户被禁用", "用户被禁用"), operatorType, "1032", "check_error",
                                        0L, actionStartTime, actionEndTime, true);
                                return;
                            }
                            ActionTracker.getInstance().getPhoneInfo(operatorType, actionStartTime, actionEndTime);
                            break;
                        case 2:
                            OneKeyLoginHelper.getInstance().openLoginAuth(operatorType, pageTag, actionStartTime, actionEndTime);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // The cache is cleared before failure 1014 is reported; the report carries the
                    // exception's simple class name and its toString text.
                    CacheCleaner.clear();
                    e.printStackTrace();
                    int flag = SdkFlags.logFlag;
                    OneKeyLoginHelper.getInstance().reportFailure(1014, SimInfoHelper.getInstance().getOperator(context), ResultFactory.build(1014, e.getClass().getSimpleName(),
                            new StringBuilder("getPhoneInfoMethod--Exception_e=").append(e.toString()).toString()), operatorType, "1014", e.getClass().getSimpleName(),
                            0L, actionStartTime, actionEndTime, false);
                }
            }
        };
        // Reached when init has not set the context or executor. It reports 1014 at once, passing
        // actionEndTime as text in the capaState slot and zero for both times.
        if (context == null || executor == null) {
            notifyGetPhoneInfoResult(1014, "Unknown_Operator", operatorType, "1", "0", ResultFactory.build(1014, "未初始化",
                            "未初始化"), actionEndTime + "",
                    0L, 0L, "1014", "getPhoneInfoMethod()未初始化", true, true);
        } else {
            int flag = SdkFlags.logFlag;
            // getAndSet atomically claims the running flag, so only the caller that flips it from
            // false to true queues the task. While a fetch runs, later calls are dropped, except
            // that operator type 3 records a pending request. Both flags are reset in
            // notifyOpenLoginAuthResult.
            if (!SdkFlags.phoneInfoRunning.getAndSet(true)) {
                executor.execute(getPhoneinfoMethod);
            } else if (operatorType == 3) {
                SdkFlags.pendingRequest.set(true);
            }
        }
    }

    public final void initSdk(Context context) {
        // Callbacks that route helper results back to this manager are installed before the
        // helpers receive their context and auth helper.
        ActionTracker.getInstance().callback = new ChinaTelecomAuthCallback(this);
        OneKeyLoginHelper.getInstance().callback = new PreInitResultHandler(this);
        AuthRequestHelper.getInstance().callback = new AuthPageCallback(this);
        NumberCheckReporter.getInstance().callback = new LocalNumberCheckCallback(this);
        authnHelper = GenAuthnHelper.getInstance(context);
        ActionTracker actionTracker = ActionTracker.getInstance();
        actionTracker.key = "Z9LBjV9R";
        actionTracker.context = context;
        OneKeyLoginHelper oneKeyLoginHelper = OneKeyLoginHelper.getInstance();
        oneKeyLoginHelper.context = context;
        oneKeyLoginHelper.authnHelper = authnHelper;
        oneKeyLoginHelper.state = 0;
        AuthRequestHelper authRequestHelper = AuthRequestHelper.getInstance();
        authRequestHelper.context = context;
        authRequestHelper.authnHelper = authnHelper;
        authRequestHelper.key = "Z9LBjV9R";
        NumberCheckReporter numberCheckReporter = NumberCheckReporter.getInstance();
        numberCheckReporter.context = context;
        numberCheckReporter.authnHelper = authnHelper;
        numberCheckReporter.key = "Z9LBjV9R";
        ConfigHelper configHelper = ConfigHelper.getInstance();
        configHelper.context = context;
        configHelper.key = "Z9LBjV9R";
        // Reads through this.context, which init assigns before calling initSdk, so initSdk
        // depends on that field already being set.
        String lastVer = PrefsUtils.getString(this.context, "sdkVersion", "");
        // A missing or different stored version stores the current one and resets initFlag and
        // isInitCache before clearing the cached fetch data.
        if (ResultFactory.isEmpty(lastVer) || !"2.3.4.3".equals(lastVer)) {
            PrefsUtils.putString(this.context, "sdkVersion", "2.3.4.3");
            PrefsUtils.putLong(this.context, "initFlag", 0L);
            PrefsUtils.putBoolean(this.context, "isInitCache", false);
            //清理取号缓存
            try {
                int flag = SdkFlags.logFlag;
                GenAuthnHelper.getInstance(this.context).delScrip();
                ToolUtils.clearCache(this.context);
                PrefsUtils.putBoolean(this.context, "preInitStatus", false);
                PrefsUtils.putLong(this.context, "timeend", 0L);
            } catch (Exception e) {
                e.printStackTrace();
                int flag = SdkFlags.logFlag;
            }
        }
        ReportManager reportManager = ReportManager.getInstance();
        reportManager.context = context;
        reportManager.key = "Z9LBjV9R";
        // Because the queue is unbounded, ThreadPoolExecutor never starts threads beyond the 8
        // core threads, whatever the maximum.
        if (this.threadPool == null || this.threadPool.isShutdown()) {
            this.threadPool = new ThreadPoolExecutor(8, Integer.MAX_VALUE,
                    120L, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
        }
        // Each call to initSdk submits a new OaidInitTask to the pool.
        threadPool.execute(new OaidInitTask(context));
    }

    public final void init(Context context, InitListener initListener) {
        try {
            int flag = SdkFlags.logFlag;
            this.initListener = initListener;
            this.context = context;
            // The state is reset to 0 on every init call, before the network check.
            SdkFlags.initState = 0;
            // When the check fails, all setup is skipped, but the listener and context stored
            // above remain set.
            if (NetworkChecker.check(context)) {
                MainThreadDispatcher.init(context);
                MainThreadDispatcher.register(context);
                // Kept across repeated init calls so tasks already queued stay on the same thread.
                if (executor == null) {
                    executor = Executors.newSingleThreadExecutor();
                }
                this.initSdk(context);
                UuidResetTask uuidResetTask = new UuidResetTask(this);
                // initStarted lets UuidResetTask be queued only the first time the flag is set,
                // while initSdk above still reruns on every init call.
                if (!SdkFlags.initStarted.getAndSet(true)) {
                    executor.execute(uuidResetTask);
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed here, and nothing is reported to initListener for them.
            e.printStackTrace();
            int flag = SdkFlags.logFlag;
        }
    }

    /**
     * Resets the same two preferences that initSdk clears after a version change, using the given
     * context instead of the stored one.
     */
    public final void clearPreInitStatus(Context context) {
        try {
            int flag = SdkFlags.logFlag;
            PrefsUtils.putBoolean(context, "preInitStatus", false);
            PrefsUtils.putLong(context, "timeend", 0L);
        } catch (Exception e) {
            e.printStackTrace();
            int flag = SdkFlags.logFlag;
        }
    }

    /**
     * Static and one-shot: the listener is cleared after it is called, so a later result finds it
     * null and is not delivered again.
     */
    public static void notifyOneKeyLoginResult(AuthManager authManager, final int code, final String msg) {
        if (authManager.oneKeyLoginListener != null) {
            NetworkChecker.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (authManager.oneKeyLoginListener != null) {
                        OneKeyLoginListener listener = authManager.oneKeyLoginListener;
                        int code1 = code;
                        String msg1 = msg;
                        listener.onOneKeyLoginResult(code1, msg1);
                        //删除此处防止重复响应
                        authManager.oneKeyLoginListener = null;
                    }
                }
            });
        }
    }

    public final void notifyOpenLoginAuthResult(final int downTime, final String operator, final int operatorType, final String scripToken,
                                           final String accessCode, final String result, final String capaState, final long actionStartTime,
                                           final long actionEndTime, final String from, final String actionType,
                                           final boolean isLoading, final boolean isFinish) {
        // Runs whether or not a listener is set. It clears the pending and running flags so that
        // the next getPhoneInfo call can queue a new task.
        CacheCleaner.clear();
        SdkFlags.pendingRequest.set(false);
        SdkFlags.phoneInfoRunning.set(false);
        if (openLoginAuthListener != null) {
            NetworkChecker.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (openLoginAuthListener != null) {
                        openLoginAuthListener.onOpenLoginAuthResult(downTime);
                        openLoginAuthListener = null;
                    }
                }
            });
            // The report runs on the calling thread, not inside the posted runnable, and only when
            // a listener was set at call time.
            ReportManager.getInstance().report(downTime, operator, operatorType, scripToken, accessCode, result, capaState, actionStartTime,
                    actionEndTime, from, actionType, isLoading, isFinish);
        }
    }

    public static void notifyAuthExecuteResult(AuthManager authManager, final int downTime, final String message) {
        // The executing flag is cleared before the listener check, so a new authentication can
        // start even if no listener is registered.
        SdkFlags.authExecuting.set(false);
        if (authManager.authenticationExecuteListener != null) {
            NetworkChecker.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (authManager.authenticationExecuteListener != null) {
                        AuthenticationExecuteListener listener = authManager.authenticationExecuteListener;
                        int downTime1 = downTime;
                        String message1 = message;
                        listener.onAuthenticationResult(downTime1, message1);
                        authManager.authenticationExecuteListener = null;
                    }
                }
            });
        }
    }

    public final void registerCheckCallback() {
        AuthCheck authCheck = AuthCheckManager.getInstance();
        // The check callback reports success or failure to ReportManager, tagging each report with
        // the operator read at registration.
        AuthCheckManager.CheckCallback callback = new AuthCheckManager.CheckCallback() {
            public String simInfo;

            {
                // The instance initializer reads the operator once, when the callback is built, so
                // context must already be set.
                simInfo = SimInfoHelper.getInstance().getOperator(context);
            }

            @Override
            public void onStart() {
                operatorType = new StringBuilder().append("").toString();
                int flag = SdkFlags.logFlag;
            }

            @Override
            public void onSuccess() {
                int flag = SdkFlags.logFlag;
                long costTime = System.currentTimeMillis() - SdkFlags.startTime;
                // The cost runs from SdkFlags.startTime to now in milliseconds and is passed as
                // both the start and end time.
                ReportManager.getInstance().report(1, simInfo, 1, "0", "1", "check_success",
                        operatorType, costTime, costTime, "1", "check_success", false, false);
            }

            @Override
            public void onFailure() {
                int flag = SdkFlags.logFlag;
                long costTime = System.currentTimeMillis() - SdkFlags.startTime;
                ReportManager.getInstance().report(0, simInfo, 1, "0", "0", "check_failed",
                        operatorType, costTime, costTime, "0", "check_failed", false, false);
            }
        };
        ((AuthCheckManager) authCheck).callback = callback;
    }

    public final void applyUiConfig() {
        ShanYanUIConfig configDefault = defaultUiConfig;
        ShanYanUIConfig configPortrait = portraitUiConfig;
        ShanYanUIConfig configLandscape = landscapeUiConfig;
        int flag = SdkFlags.logFlag;
        // Precedence: both orientation configs go together; otherwise the single one that is set;
        // otherwise the all-orientation default; otherwise a fresh builder default.
        if (configLandscape != null && configPortrait != null) {
            //竖屏&横屏
            UiConfigManager.getInstance().setUiConfigs(portraitUiConfig, landscapeUiConfig, null);
        } else if (configLandscape != null) {
            //横屏
            UiConfigManager.getInstance().setUiConfigs(null, landscapeUiConfig, null);
        } else if (configPortrait != null) {
            //竖屏
            UiConfigManager.getInstance().setUiConfigs(portraitUiConfig, null, null);
        } else {
            if (configDefault != null) {
                //无横竖屏，适用所有屏幕方向
                UiConfigManager.getInstance().setUiConfigs(null, null, defaultUiConfig);
            } else {
                // 无系统配置，使用默认配置
                ShanYanUIConfig uiConfigDefault = new ShanYanUIConfig.Builder().build();
                // This fallback assigns the field directly instead of going through setUiConfigs.
                UiConfigManager.getInstance().uiConfig = uiConfigDefault;
            }
        }

        // 设置授权页主题配置
        ShanYanUIConfig config = new ShanYanUIConfig.Builder()
                .build();

        // The theme is always built from a new default builder, independent of the configs chosen
        // above, and needs authnHelper from initSdk.
        authnHelper.setAuthThemeConfig(config.authThemeConfigBuilder.build());
    }
}
