/*
 * Opens the url of a clicked pass-through push message, and does nothing when the url is empty.
 */
package com.belnovia.belnovia.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syverio.pushlib.CustomPushMsgInfo;
import com.syverio.pushlib.PushApi;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/**
 * 推送点击事件-透传回调
 */
public class PushClickThroughApi implements PushApi.PassThroughPushClickApi {

    /**
     * 收到厂商透传消息 ，则走此方法，通知消息点击
     *
     * @param context 上下文
     * @param msgInfo 推送消息
     */
    @Override
    public void onThroughPushClick(Context context, CustomPushMsgInfo msgInfo) {
        if (TextUtils.isEmpty(msgInfo.getUrl())) {
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK is what Android requires to start an activity from a context that
        // is not an Activity.
        ActivityJumpProxy.jumpByUrl(context, msgInfo.getUrl(), Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
