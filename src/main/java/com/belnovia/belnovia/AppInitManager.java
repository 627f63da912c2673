package com.belnovia.belnovia;

import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.aldetec.hanwei.common.global.DeviceInfo;
import com.aldetec.hanwei.common.location.service.LocationService;
import com.calverex.smart.api.SmartInitializer;
import com.calverex.smart.camera.push.AcDoorBellRegister;
import com.calverex.smart.camera.push.DoorBellRegister;
import com.calverex.smart.crashcaught.report.CrashReportInit;
import com.calverex.smart.pushcenter.parser.MessageReceiver;
import com.calverex.smart.pushcenter.register.PCenterRegister;
import com.calverex.smart.sdk.ThingSdk;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.qn.device.out.QNBleApi;
import com.quaretor.hk.member.sdk.UMPInquiryAction;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.belnovia.belnovia.push.PushClickManufactureApi;
import com.belnovia.belnovia.push.PushClickNotifyApi;
import com.belnovia.belnovia.push.PushClickThroughApi;
import com.syverio.pushlib.PushApi;
import com.syverio.pushlib.PushApiHelper;
import com.syverio.pushlib.PushManager;

/**
 * Starts the SDKs of the app. App calls each step with checkPrivacy true, so a step runs at app
 * start only once the user has accepted the privacy policy; LaunchActivity calls them again with
 * false right after the user accepts it. Each step runs at most once per process.
 */
public final class AppInitManager {

    // Written by LaunchActivity when the user accepts the privacy policy.
    public static final String KEY_AGREEMENT_INFO = "agreement_info_bean_key";

    private static boolean baiduMapInited, deviceInfoInited, thingSdkInited, sensorsInited, oneKeyLoginInited,
            umengInited, pushInited, qnBleInited;

    private AppInitManager() {
    }

    /**
     * True once the user has accepted the privacy policy on this device.
     */
    public static boolean isPrivacyAgreed(Context context) {
        return !TextUtils.isEmpty(SharedPreferencesHelper.getInstance(context).getStringWithDefault(KEY_AGREEMENT_INFO, ""));
    }

    private static boolean mayRun(Context context, boolean checkPrivacy, boolean done) {
        return !done && (!checkPrivacy || isPrivacyAgreed(context));
    }

    /**
     * Baidu location: App.locationService serves every screen that asks for the position.
     */
    public static void initBaiduMap(Application application, boolean checkPrivacy) {
        if (!mayRun(application, checkPrivacy, baiduMapInited)) return;
        baiduMapInited = true;
        ((App) application).locationService = new LocationService(application.getApplicationContext());
    }

    /**
     * The device id sent with every request.
     */
    public static void initDeviceInfo(Context context, boolean checkPrivacy) {
        if (!mayRun(context, checkPrivacy, deviceInfoInited)) return;
        deviceInfoInited = true;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        DeviceInfo.deviceId = androidId == null ? "" : androidId;
    }

    /**
     * The smart-home side: its SDK, the image pipeline its screens' SimpleDraweeViews load through,
     * and the launcher agent that starts its services and pipelines.
     */
    public static void initThingSdk(Application application, boolean checkPrivacy) {
        if (!mayRun(application, checkPrivacy, thingSdkInited)) return;
        thingSdkInited = true;
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(application);
        ThingSdk.init(application, "YOUR_THING_APP_KEY", "YOUR_THING_APP_SECRET");
        SmartInitializer.init(application);
        CrashReportInit.setAppId(String.valueOf(application.getResources().getInteger(R.integer.appId)));
        CrashReportInit.init(application);
    }

    /**
     * The voice assistant (iFlytek) starts with its own screen.
     */
    public static void initVoiceSdk(Application application, boolean checkPrivacy) {
    }

    public static void initSensorsAnalytics(Context context, boolean checkPrivacy) {
        if (!mayRun(context, checkPrivacy, sensorsInited)) return;
        sensorsInited = true;
        SensorsDataAPI.startWithConfigOptions(context, new SAConfigOptions(""));
    }

    /**
     * The customer service (Qiyu) starts with its own screen.
     */
    public static void initCustomerService(Application application, boolean checkPrivacy) {
    }

    public static void initOneKeyLogin(Context context, boolean checkPrivacy) {
        if (!mayRun(context, checkPrivacy, oneKeyLoginInited)) return;
        oneKeyLoginInited = true;
        OneKeyLoginManager.b();
    }

    /**
     * The Qingniu BLE lock and scale SDK starts with its own screens.
     */
    public static void initQnBle(Application application, boolean checkPrivacy) {
        if (!mayRun(application, checkPrivacy, qnBleInited)) return;
        qnBleInited = true;
        QNBleApi.getInstance(application).initSdk(() -> {
        });
    }

    /**
     * Umeng's common component (before consent only its pre-init runs, as Umeng asks) and the member
     * (UMP inquiry) SDK's application context.
     */
    public static void initUmpSdk(Application application, boolean checkPrivacy) {
        if (umengInited) return;
        PushManager.preInit(application);
        UMPInquiryAction.getInstance().init(application);
        umengInited = !checkPrivacy || isPrivacyAgreed(application);
    }

    public static void initPushSdks(Application application, boolean checkPrivacy) {
        if (!mayRun(application, checkPrivacy, pushInited)) return;
        pushInited = true;
        PushManager.initPush(application);
        // Clicks on the notifications and vendor-channel pushes open their link through these.
        PushApiHelper.registerPushApi(PushApi.PushClickApi.class, new PushClickNotifyApi());
        PushApiHelper.registerPushApi(PushApi.PassThroughPushClickApi.class, new PushClickThroughApi());
        PushApiHelper.registerPushApi(PushApi.ManufacturerPushClickApi.class, new PushClickManufactureApi());
        // The smart-home pushes the SDK posts on its event bus go to the handler of their type.
        MessageReceiver.getInstance();
        PCenterRegister.getInstance().register(new DoorBellRegister());
        PCenterRegister.getInstance().register(new AcDoorBellRegister());
    }
}
