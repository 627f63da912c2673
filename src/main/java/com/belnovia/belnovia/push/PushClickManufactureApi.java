/*
 * Handles a click on a message that arrives through a phone maker's channel as raw JSON. It parses
 * the outer push payload, then parses the custom string inside its body as a second JSON document,
 * and routes to that document's url or else to the launch page.
 */
package com.belnovia.belnovia.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syverio.pushlib.CustomPushMsgInfo;
import com.syverio.pushlib.PushApi;
import com.syverio.pushlib.UmPushInfo;
import com.calverex.smart.android.common.scanhelper.RouteHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

/**
 * 推送点击事件-厂商通道透传回调
 */
public class PushClickManufactureApi implements PushApi.ManufacturerPushClickApi {

    /**
     * 若收到厂商透传的消息 ，则走此方法，透传的消息点击
     *
     * @param context 上下文
     * @param msg     厂商透传消息
     */
    @Override
    public void onPushClick(Context context, String msg) {
        //data字段解析为message
        UmPushInfo info = JSON.parseObject(msg, UmPushInfo.class);
        CustomPushMsgInfo customInfo = null;
        // Custom is parsed only when info, body and custom are all present; otherwise customInfo
        // stays null, and the next check turns that into the launch-page fallback.
        if (info != null && info.getBody() != null && !TextUtils.isEmpty(info.getBody().getCustom())) {
            customInfo = JSON.parseObject(info.getBody().getCustom(), CustomPushMsgInfo.class);
        }
        // 无跳转地址时打开启动页
        if (customInfo == null || TextUtils.isEmpty(customInfo.getUrl())) {
            RouteHelper.open("/view/launch");
        } else {
            ActivityJumpProxy.jumpByUrl(context, customInfo.getUrl(), 0);
        }
    }
}
