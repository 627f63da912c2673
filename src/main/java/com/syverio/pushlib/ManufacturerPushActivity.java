/*
 * Activity opened when a notification delivered through a phone maker's push channel is tapped.
 * onMessage reads the "body" extra and posts it to the handler, which passes a non-empty body to
 * the registered ManufacturerPushClickApi and then finishes the activity.
 */
package com.syverio.pushlib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * 接收厂商推送消息的activity
 */
public class ManufacturerPushActivity extends UmengNotifyClickActivity {

    private static String TAG = ManufacturerPushActivity.class.getName();

    /**
     * Built during field initialization on the looper of the thread creating the activity; it
     * finishes the activity for every message, even when the body is empty or no callback is
     * registered.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
            if (!TextUtils.isEmpty(message)) {
                if (PushApiHelper.getPushApi(PushApi.ManufacturerPushClickApi.class) != null) {
                    PushApiHelper.getPushApi(PushApi.ManufacturerPushClickApi.class).onPushClick(ManufacturerPushActivity.this, message);
                }
            }
            finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_activity_manufacturer_push);
    }

    @Override
    public void onMessage(Intent intent) {
        PushAutoTrackHelper.onUMengActivityMessage(intent);
        super.onMessage(intent);
        String message = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(message)) {
            LogUtil.i(TAG,message);
        }

        // The body is posted instead of handled directly, so the callback and finish run on the
        // handler's thread; a null body is posted too and only leads to finish.
        Message handlerMsg = Message.obtain();
        handlerMsg.obj = message;
        handler.sendMessage(handlerMsg);
    }
}
