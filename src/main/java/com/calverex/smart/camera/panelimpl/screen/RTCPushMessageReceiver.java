/*
 * Turns push-center messages into incoming screen-camera calls. Both entry points decode the push
 * link, read its "param" query value as JSON into an EventMessage, and accept it only when the
 * extra map's bizType is "screen_ipc". onReceive passes an accepted call to
 * ScreenCameraCallModule.callIn along with CallbackSupplier.receiverInstance. parser instead
 * routes pushes that did not arrive over MQTT to the screen-camera page through a router intent
 * started in a new task. One shared instance comes from the synchronized getInstance.
 */
package com.calverex.smart.camera.panelimpl.screen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.call.centercontrol.tactic.RTCMessageReceiverListener;
import com.calverex.smart.call.module.api.bean.EventMessage;
import com.calverex.smart.call.module.api.bean.EventMessageKt;
import com.calverex.smart.call.module.api.bean.ThingCallError;
import com.calverex.smart.call.module.api.bean.ThingCallKt;
import com.calverex.smart.camera.panelimpl.doorbell.video.DoorBellValueMapper;
import com.calverex.smart.camera.panelimpl.screen.bean.ScreenCameraPushBean;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.spec.IPushSpec;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import kotlin.Unit;

@Keep
public class RTCPushMessageReceiver implements RTCMessageReceiverListener {
    public static final String CALL_MODULE_ROUTER = "rtcCall";
    public static final String PUSH_SCREEN_CAMERA_ROUTER = "screen_camera_rtc";
    public static final String PUSH_MSG_IPC = "screen_ipc";

    private static RTCPushMessageReceiver rtcMessageReceiver = null;
    private static final String TAG = "RTCPushMessageReceiver";

    /**
     * Lazily creates the one shared receiver; synchronized so two first callers cannot each build
     * their own.
     */
    public static synchronized RTCPushMessageReceiver getInstance() {
        if (rtcMessageReceiver == null) {
            rtcMessageReceiver = new RTCPushMessageReceiver();
        }
        return rtcMessageReceiver;
    }

    private String getUrlDecoder(PushCenterBean pushBean) throws UnsupportedEncodingException {
        String str = pushBean.getLink();
        L.i(TAG, "Push link:" + str);
        // Decodes the whole link once as UTF-8; the decoded form is both parsed here and stored in
        // the resulting bean.
        return URLDecoder.decode(str, "UTF-8");
    }

    /**
     * Any exception while decoding, parsing the URI or reading the JSON is caught and logged, and
     * null is returned, as it also is when bizType differs, so callers need only a null check.
     */
    private ScreenCameraPushBean parseParams(PushCenterBean pushBean) {
        try {
            String url = getUrlDecoder(pushBean);
            Uri uri = Uri.parse(url);
            String paramJsonString = uri.getQueryParameter("param");
            EventMessage message = EventMessageKt.toMessage(JSON.parseObject(paramJsonString));

            Map extra = message.getExtra();
            // Calling equals on the constant keeps a missing bizType from throwing.
            if (extra != null && PUSH_MSG_IPC.equals(extra.get("bizType"))) {
                return new ScreenCameraPushBean(url, ThingCallKt.toCall(message), message.getEvent());
            }
        } catch (Exception e) {
            L.e(TAG, "push parseParams error");
        }
        return null;
    }

    @Override
    public boolean onReceive(PushCenterBean pushBean) {
        // Returns true for any non-null push, even when it was not a screen-camera call and
        // nothing was started; only a null push gives false.
        if (pushBean != null) {
            L.i(TAG, "onReceive:" + pushBean.toString());
            ScreenCameraPushBean bean = parseParams(pushBean);
            if (bean != null) {
                ScreenCameraCallModule.INSTANCE.callIn(
                        bean.getCall(),
                        CallbackSupplier.receiverInstance,
                        DoorBellValueMapper.CALL_ERROR
                );
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean parser(Object data, IPushSpec spec) {
        if (data instanceof PushCenterBean) {
            PushCenterBean pushBean = (PushCenterBean) data;
            L.i(TAG, "parser:" + data.toString());

            ScreenCameraPushBean bean = parseParams(pushBean);
            if (bean != null) {
                // Only pushes not delivered over MQTT are routed through the home page; MQTT
                // pushes and unparsable ones fall through to false.
                if (!pushBean.isFromMQTT()) {
                    return handleByHome(bean);
                }
            }
        }
        return false;
    }

    private boolean handleByHome(ScreenCameraPushBean pushBean) {
        if (pushBean != null) {
            // An explicit router intent limited to this app's package: url names the
            // screen_camera_rtc route, and the params bundle carries the call and its event value.
            Intent intent = new Intent("com.calverex.smart.action.router");
            intent.putExtra("url", UrlRouter.getScheme() + "://" + PUSH_SCREEN_CAMERA_ROUTER);
            Bundle bundle = new Bundle();
            bundle.putParcelable("thing_call", pushBean.getCall());
            bundle.putString("thing_call_event", pushBean.getEvent().getValue());
            intent.putExtra("params", bundle);
            intent.putExtra("killOther", "true");
            intent.setPackage(MicroContext.getApplication().getPackageName());
            // NEW_TASK is needed because startActivity is called on the application context rather
            // than on an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MicroContext.getApplication().startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Logs the call error under this class's tag and returns null as its Unit result.
     */
    public static Unit onCallError(ThingCallError callError) {
        L.e("RTCPushMessageReceiver", "thingCallError:" + callError);
        return null;
    }

    /**
     * Reached through CallbackSupplier selector 0; it has no effect and returns null.
     */
    public static Unit onCallClosed() {
        return null;
    }
}
