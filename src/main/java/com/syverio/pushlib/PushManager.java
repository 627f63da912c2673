/*
 * Sets up the Umeng push SDK with Xiaomi support and manages device aliases. preInit can run early
 * with only the app key. initPush then initializes the SDK, attaches UmPushMessageReceiver and
 * PushNotificationClickHandler, registers the Xiaomi channel and finally registers the device,
 * whose token is saved to shared preferences. addAlias and delAlias bind or unbind a user alias
 * under two alias types on Umeng and one on Xiaomi, while openPush and closePush switch delivery
 * on or off and ignore the outcome.
 */
package com.syverio.pushlib;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 推送SDK 初始化与别名管理
 */
public class PushManager {
    /**
     * Shared-preferences key under which registerPush stores the device token after each
     * successful registration.
     */
    public static final String SP_KEY_DEVICE_TOKEN = "sp_key_device_token";
    /**
     * 友盟渠道名
     */
    private static final String NAME_CHANNEL_PUSH = "Umeng";
    /**
     * Alias type used alongside "TUYA_SMART" in addAlias and delAlias.
     */
    public static final String ALIAS_TYPE = "belnovia";
    private static final String TAG = "UM_PUSH";

    // 通知栏最多显示的通知条数
    private static final int COUNT_RECEIVE_MESSAGE_COUNT = 10;

    /**
     * 初始化小米推送
     */
    public static void initMiPush(Application application) {
        // Registers directly with MiPushClient, separate from the MiPushRegistar call that
        // initPush makes.
        MiPushClient.registerPush(application.getApplicationContext(), BuildConfig.xiaomiPushId, BuildConfig.xiaomiPushKey);
    }

    /**
     * 初始化所有推送
     */
    public static void initPush(Application application) {
        // 初始化友盟推送SDK
        UMConfigure.init(
                application.getApplicationContext(),
                BuildConfig.umengPushKey,
                NAME_CHANNEL_PUSH,
                UMConfigure.DEVICE_TYPE_PHONE,
                BuildConfig.umengPushSecret
        );
        // Custom messages go to UmPushMessageReceiver, which turns them into local notifications;
        // this handler, the notification count and the click handler are all set before
        // registerPush runs at the end.
        PushAgent.getInstance(application.getApplicationContext()).setMessageHandler(new UmPushMessageReceiver());

        // 设置通知栏最多显示条数
        PushAgent.getInstance(application.getApplicationContext()).setDisplayNotificationNumber(COUNT_RECEIVE_MESSAGE_COUNT);

        // 设置推送点击事件 handler
        PushAgent.getInstance(application.getApplicationContext()).setNotificationClickHandler(new PushNotificationClickHandler());

        // 小米平台初始化
        MiPushRegistar.register(application.getApplicationContext(), BuildConfig.xiaomiPushId, BuildConfig.xiaomiPushKey);//初始化小米辅助推送
        // 注册推送服务
        registerPush(application.getApplicationContext());
    }

    /**
     * 预初始化友盟SDK
     */
    public static void preInit(Context context) {
        // Uses the same app key and channel name as initPush, but no message secret.
        UMConfigure.preInit(
                context,
                BuildConfig.umengPushKey,
                NAME_CHANNEL_PUSH
        );
    }

    /**
     * 统计应用启动数据
     */
    public static void onAppStart(Activity activity) {
        PushAgent.getInstance(activity).onAppStart();
    }

    public static void openPush(Context context) {
        // Both outcomes are ignored, so callers cannot tell whether push was enabled.
        PushAgent.getInstance(context).enable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    public static void closePush(Context context) {
        // As in openPush, success and failure are both dropped.
        PushAgent.getInstance(context).disable(new IUmengCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String s, String s1) {

            }
        });
    }

    public static void registerPush(Context context) {
        // 注册推送服务
        PushAgent.getInstance(context).register(new UPushRegisterCallback() {
            // Each success overwrites the stored token; a failure leaves any earlier token in
            // place.
            @Override
            public void onSuccess(String deviceToken) {
                // 注册成功会返回deviceToken，保存下来
                SharedPreferencesHelper.getInstance(context).putString(SP_KEY_DEVICE_TOKEN, deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });
    }

    /**
     * 设置别名
     */
    public static void addAlias(Context context, String alias) {
        //TUYA_SMART 类型别名
        PushAgent.getInstance(context).addAlias(alias, "TUYA_SMART", new UPushAliasCallback() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });

        // Second Umeng binding of the same alias, this time under ALIAS_TYPE; neither callback
        // acts on the result.
        PushAgent.getInstance(context).addAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
            }
        });

        // Xiaomi gets only the TUYA_SMART alias type, not ALIAS_TYPE.
        MiPushClient.setAlias(context,alias,"TUYA_SMART");
    }

    /**
     * 删除别名
     */
    public static void delAlias(Context context, String alias) {
        // The ALIAS_TYPE alias and the TUYA_SMART bindings on Umeng and Xiaomi are all removed.
        PushAgent.getInstance(context).deleteAlias(alias, ALIAS_TYPE, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtil.i(TAG,"友盟移除别名：" + isSuccess);
            }
        });

        PushAgent.getInstance(context).deleteAlias(alias, "TUYA_SMART", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                LogUtil.i(TAG,"友盟移除别名：" + isSuccess);
            }
        });

        MiPushClient.unsetAlias(context, alias, "TUYA_SMART");
    }

}
