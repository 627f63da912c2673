/*
 * Receives the broadcast sent when a locally built pass-through notification is tapped, reads the
 * CustomPushMsgInfo stored under KEY_PUSH_DATA and passes it to the registered
 * PassThroughPushClickApi, if there is one.
 */
package com.syverio.pushlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.text.LogUtils;

/**
 * 自定义推送点击Receiver
 */
public class PassThroughPushClickReceiver extends BroadcastReceiver {

    /**
     * Must match the action PushNotificationUtil sets on the click intent; broadcasts with any
     * other action are ignored.
     */
    public static final String ACTION = "com.belnovia.belnovia.push.action.onclick";
    public static final String KEY_PUSH_DATA = "push_data";
    private static final String TAG = "UM_PUSH";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        LogUtil.i(TAG,"onReceive() called with: context = [" + context + "], intent = [" + intent + "]");
        if (intent == null){
            return;
        }
        if (intent.getAction().equals(ACTION)) {
            // Read back as a Serializable extra, matching how PushNotificationUtil stores it, so
            // CustomPushMsgInfo has to remain Serializable.
            CustomPushMsgInfo customPushMsgInfo = (CustomPushMsgInfo) intent.getSerializableExtra(KEY_PUSH_DATA);
            LogUtil.i(TAG,LogUtils.newBuilderFromString("透传消息通知点击：")
                    .append(customPushMsgInfo.toString())
                    .toString());

            if (PushApiHelper.getPushApi(PushApi.PassThroughPushClickApi.class) != null) {
                PushApiHelper.getPushApi(PushApi.PassThroughPushClickApi.class).onThroughPushClick(context, customPushMsgInfo);
            }
        }
    }
}
