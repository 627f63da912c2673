/*
 * Handles taps on Umeng notifications that carry a custom action. The custom payload is parsed as
 * CustomPushMsgInfo and offered to the registered PushClickApi, whose return value decides whether
 * Umeng's default launchApp runs. The launchApp, openActivity and openUrl overrides report the
 * click to PushAutoTrackHelper before running the default behavior.
 */
package com.syverio.pushlib;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 推送通知点击事件处理
 */
public class PushNotificationClickHandler extends UmengNotificationClickHandler {

    private static final String TAG = "UM_PUSH";

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        PushAutoTrackHelper.onUMengNotificationClick(uMessage);

        LogUtil.i(TAG,"推送通知点击：dealWithCustomAction:" + uMessage.custom);

        CustomPushMsgInfo customPushMsgInfo = null;
        try {
            customPushMsgInfo = JSON.parseObject(uMessage.custom, CustomPushMsgInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A payload that fails to parse, or a missing callback, falls back to launchApp; with a
        // callback, launchApp runs only when it returns true, so a false result means nothing is
        // launched here.
        if (customPushMsgInfo != null && PushApiHelper.getPushApi(PushApi.PushClickApi.class) != null) {
            // 点击推送消息的回调
            if (PushApiHelper.getPushApi(PushApi.PushClickApi.class).onPushClick(context, customPushMsgInfo)) {
                // 点击推送消息的回调，结果为 true 调用友盟的launchApp，否则不调用。
                launchApp(context, uMessage);
            }
        } else {
            launchApp(context, uMessage);
        }
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        PushAutoTrackHelper.onUMengNotificationClick(msg);

        super.launchApp(context, msg);
        LogUtil.i(TAG,"推送通知点击：launchApp");
    }


    @Override
    public void openActivity(Context context, UMessage msg) {
        PushAutoTrackHelper.onUMengNotificationClick(msg);
        super.openActivity(context, msg);
        LogUtil.i(TAG,"推送通知点击：openActivity");
    }
    @Override
    public void openUrl(Context context, UMessage msg) {
        PushAutoTrackHelper.onUMengNotificationClick(msg);

        super.openUrl(context, msg);
        LogUtil.i(TAG,"推送通知点击：openUrl");
    }
}
