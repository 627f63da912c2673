/*
 * Handles a click on a notification shown by the maker channel by opening its url, and reports
 * back whether the click is still unhandled.
 */
package com.belnovia.belnovia.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syverio.pushlib.CustomPushMsgInfo;
import com.syverio.pushlib.PushApi;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/**
 * 推送点击事件-厂商通道不透传
 */
public class PushClickNotifyApi implements PushApi.PushClickApi {

    /**
     * 若收到厂商通知消息，则走此方法，通知消息点击
     *
     * @param context 上下文
     * @param msgInfo 消息内容
     * @return 未完成跳转时返回 true
     */
    @Override
    public boolean onPushClick(final Context context, CustomPushMsgInfo msgInfo) {
        boolean isHandle = true;
        if (TextUtils.isEmpty(msgInfo.getUrl())) {
            return isHandle;
        } else {
            // jumpByUrl's result is negated, so the return turns false only when the jump happens.
            // An empty url returns true straight away.
            isHandle = !ActivityJumpProxy.jumpByUrl(context, msgInfo.getUrl(), Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return isHandle;
    }
}
