/*
 * Marker interface for callbacks the host app registers through PushApiHelper; each nested
 * interface serves as the lookup key for one kind of push click.
 */
package com.syverio.pushlib;

import android.content.Context;

public interface PushApi {

    /**
     * 接收推送的事件
     */
    String EVENT_PUSH_CLICK = "EVENT_PUSH_CLICK";

    /**
     * 推送的通知的点击事件
     */
    interface PushClickApi extends PushApi {
        /**
         * 点击推送消息的回调
         *
         * @return true 执行友盟的launchApp , false 不执行友盟的 launchApp.
         */
        boolean onPushClick(Context context, CustomPushMsgInfo customPushMsgInfo);
    }

    /**
     * 厂商推送消息接收事件
     */
    interface ManufacturerPushClickApi extends PushApi {
        /**
         * Receives the raw body string of a phone maker channel message, not a parsed
         * CustomPushMsgInfo.
         */
        void onPushClick(Context context, String msg);
    }

    /**
     * 透传消息点击事件
     */
    interface PassThroughPushClickApi extends PushApi {
        void onThroughPushClick(Context context, CustomPushMsgInfo data);
    }

}
