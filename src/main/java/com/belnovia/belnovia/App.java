/*
 * Sets up the process at startup. attachBaseContext installs MultiDex. onCreate then registers the
 * activity tracker and sets up FlutterBoost routing, maps, ARouter, network headers, crash
 * reporting, refresh-list defaults, several SDKs and a bound music service. LaunchManager traces
 * the start and end of both phases. The FlutterBoost delegate sends Flutter routes to a
 * cached-engine activity and sends native routes through ActivityJumpProxy as belnovia URLs. The
 * service connection stores the music interface and rebinds when the service drops.
 */
package com.belnovia.belnovia;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$app;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.alibaba.android.arouter.utils.Consts;
import com.efs.sdk.launch.LaunchManager;
import com.aldetec.hanwei.common.api.RequestInterceptor;
import com.aldetec.hanwei.common.location.service.LocationService;
import com.aldetec.hanwei.common.user.bean.UserInfo;
import com.aldetec.hanwei.common.user.service.UserService;
import com.aldetec.hanwei.common.widgets.CommonRefreshWebPHeader;
import com.aldetec.hanwei.common.widgets.loading.SmartRefreshCustomerFooter;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.idlefish.flutterboost.FlutterBoost;
import com.luck.picture.lib.camera.CallbackDispatcher;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.belnovia.belnovia.api.ApiManager;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import dagger.hilt.android.HiltAndroidApp;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

@HiltAndroidApp
public class App extends Hilt_App {

    /**
     * Assigned in onCreate just before FlutterBoost setup; the dynamic-header listener reads it
     * later.
     */
    public static App instance;
    public LocationService locationService;
    /**
     * Set in onServiceConnected; it stays null until the bind to the music service completes.
     */
    public IMusicAidlInterface musicInterface;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // 启动耗时统计
        LaunchManager.onTraceApp(this, "app_attachBaseContext", true);
        // Placed between the two traces so the measured time covers it, and it runs before
        // onCreate.
        MultiDex.install(App.this);
        LaunchManager.onTraceApp(this, "app_attachBaseContext", false);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        LaunchManager.onTraceApp(this, "app_onCreate", true);

        //Activity生命周期管理
        registerActivityLifecycleCallbacks(ActivityManager.getInstance());

        //初始化flutter_boost
        instance = this;
        // The first override launches from FlutterBoost's current activity, the second from the
        // application context, and the third does nothing.
        FlutterBoost.instance().setup(this, new FlutterBoostDelegate() {
            @Override
            public void c(@NonNull FlutterBoostRouteOptions options) {
                //打开Flutter页面
                FlutterBoostActivity.CachedEngineIntentBuilder builder =
                        new FlutterBoostActivity.CachedEngineIntentBuilder();
                builder.a(FlutterActivityLaunchConfigs.BackgroundMode.transparent);
                builder.b = false;
                builder.f = options.c;
                builder.d = options.a;
                builder.c(options.b);

                // The intent is built for, and started from, FlutterBoost's current activity, so
                // this path needs one to exist.
                Intent intent = builder.b(FlutterBoost.instance().currentActivity());
                FlutterBoost.instance().currentActivity().startActivity(intent);
            }

            @Override
            public void b(@NonNull FlutterBoostRouteOptions params) {
                //open activity
                StringBuilder sb = new StringBuilder("belnovia://view/");
                sb.append(params.a);
                Map<String, Object> paramsMap = params.b;
                if (paramsMap != null && !paramsMap.isEmpty()) {
                    sb.append("?");
                    for (Map.Entry<String, Object> entry : params.b.entrySet()) {
                        // Values of any other type are skipped, not converted.
                        if (entry.getValue() instanceof String) {
                            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
                        }
                    }
                    sb.deleteCharAt(sb.length() - 1);//删掉 & 字符
                }
                ActivityJumpProxy.startActivityByUrl(getApplicationContext(), sb.toString(), "");
            }

            @Override
            public void a() {
            }
        }, new CallbackDispatcher(this, 0));

        //初始化百度地图
        AppInitManager.initBaiduMap(this, true);

        //1.初始化路由框架
        // ARouter finds its tables by scanning the dex files, or, when the version is unchanged,
        // in its cache; where there is no dex file (Robolectric) the cache is what it reads.
        try {
            // The package version is stored next to the table class names, so ARouter treats the
            // cache as current for this build.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE).edit()
                    .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ARouter$$Root$$app.class.getName(), ARouter$$Providers$$app.class.getName(),
                            ARouter$$Root$$arouterapi.class.getName(), ARouter$$Providers$$arouterapi.class.getName())))
                    .putString(Consts.LAST_VERSION_NAME, packageInfo.versionName).putInt(Consts.LAST_VERSION_CODE, packageInfo.versionCode).apply();
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package info is only logged, and ARouter.init still runs below without the
            // cache write.
            e.printStackTrace();
        }
        // Must follow the cache write above, because init reads that cache.
        ARouter.init(App.this);

        //2.初始化友盟deviceInfo
        AppInitManager.initDeviceInfo(getApplicationContext(), true);

        //3.初始化物联网相关sdk
        AppInitManager.initThingSdk(this, true);

        // 4. 初始化网络请求，设置动态请求头
        ApiManager.initBaseUrls(getApplicationContext(), new RequestInterceptor.RequestInterceptorDynamicListener() {
            @Override
            public HashMap<String, String> getDynamicHeaders() {
                HashMap<String, String> headersMap = new HashMap<>();
                // Any exception ends the block early. The returned map may then hold the site
                // header without the level header, or be empty.
                try {
                    // Falls back to a default site name when none is stored.
                    String siteName = SharedPreferencesHelper.getInstance(App.instance).getStringWithDefault("mingqijia_site_name", "示例站点");
                    // Form-encoded as UTF-8, so non-ASCII characters become percent escapes and
                    // spaces become "+".
                    String encodeValue = URLEncoder.encode(siteName, "utf-8");
                    headersMap.put("track-site-name", encodeValue);

                    UserInfo userInfo = UserService.getInstance().getUserInfo(App.instance);
                    // A null or empty level name is sent as an empty header value.
                    String levelName = TextUtils.isEmpty(userInfo.getLevelName()) ? "" : userInfo.getLevelName();
                    String encodeLevelNameValue = URLEncoder.encode(levelName, "utf-8");
                    headersMap.put("track-user-level", encodeLevelNameValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return headersMap;
            }
        });

        // 5. 集成CrashReport
        if (AppInitManager.isPrivacyAgreed(App.this)) {
            // Runs only once privacy consent is recorded; otherwise crash reporting stays off for
            // this start.
            CrashReport.initCrashReport(App.this, "YOUR_BUGLY_APP_ID", false);
        }

        // 6. 设置默认的底部加载组件和头部刷新组件
        // 声明一个自定义底部加载组件工厂（全局仅配置一次）
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> {
                    // These factories are registered once here, and SmartRefreshLayout calls them
                    // whenever a layout needs a default footer or header.
                    layout.e();
                    // 指定为自己的底部
                    return new SmartRefreshCustomerFooter(context);
                }
        );
        // 声明一个自定义的头部刷新组件工厂（全局仅配置一次）
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(
                (context, layout) -> {
                    layout.d();
                    layout.c();
                    // 指定为自己的头部
                    return new CommonRefreshWebPHeader(context);
                }
        );

        // 7. 初始化语音sdk
        AppInitManager.initVoiceSdk(this, true);

        //神策埋点sdk
        AppInitManager.initSensorsAnalytics(getApplicationContext(), true);

        //客服初始化
        AppInitManager.initCustomerService(this, true);

        //一键登录
        AppInitManager.initOneKeyLogin(getApplicationContext(), true);

        // 青牛蓝牙门锁
        AppInitManager.initQnBle(this, true);

        //10，友盟基础公共组件
        AppInitManager.initUmpSdk(this, true);

        // 11.初始化推送插件
        AppInitManager.initPushSdks(this, true);

        // 播放音乐的后台服务
        Intent intent = new Intent();
        // Names an explicit component in this package; onServiceDisconnected rebuilds the same
        // intent.
        intent.setClassName("com.belnovia.belnovia", "com.belnovia.belnovia.business.music.MusicService");
        // musicConnection is a field set when the object is constructed, before onCreate, so it is
        // non-null here. BIND_AUTO_CREATE starts the service if it is not running.
        bindService(intent, musicConnection, BIND_AUTO_CREATE);

        LaunchManager.onTraceApp(this, "app_onCreate", false);
    }

    /**
     * Used by both the first bind and the rebind in onServiceDisconnected.
     */
    public ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IMusicAidlInterface musicAidl;
            if (service == null) {
                musicAidl = null;
            } else {
                // 同进程时直接使用本地实现，否则使用代理
                IInterface localInterface = service.queryLocalInterface("com.belnovia.belnovia.IMusicAidlInterface");
                // In the same process, queryLocalInterface returns the service's own object, which
                // is used directly. Otherwise calls go through the Proxy over the binder.
                musicAidl = localInterface instanceof IMusicAidlInterface ? (IMusicAidlInterface) localInterface
                        : new IMusicAidlInterface.Stub.Proxy(service);
            }
            musicInterface = musicAidl;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Intent intent = new Intent();
            intent.setClassName("com.belnovia.belnovia", "com.belnovia.belnovia.business.music.MusicService");
            // Rebinding with the same connection lets a dropped service reconnect, and
            // onServiceConnected then replaces musicInterface.
            bindService(intent, musicConnection, BIND_AUTO_CREATE);
        }
    };

}
