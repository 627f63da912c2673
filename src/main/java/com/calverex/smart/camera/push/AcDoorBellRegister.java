/*
 * Handles doorbell-call pushes of message type "ac_doorbell". It decides whether a call can still
 * ring, registers a call model with the IPC doorbell manager, and opens the call screen either
 * through a foreground-service intent or a direct route. The call start time comes from the push
 * timestamp, or from the current time when none can be read, and it is used both for the timeout
 * check and for the launched screen. In parser, non-MQTT pushes go to the OS handler, expired
 * calls fall back to the default meta, and live calls are posted to the main thread for
 * registration before the code picks an in-app launch or a notification intent. onReceive is a
 * separate entry that uses the service route whenever the call has not timed out.
 */
package com.calverex.smart.camera.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.base.utils.DeviceInfoUtils;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.camera.utils.TimeStampManager;
import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.spec.AbstractPushSpec;
import com.calverex.smart.pushcenter.spec.IPushSpec;

import java.net.URLDecoder;

/**
 * 门铃
 */
@Keep
public class AcDoorBellRegister extends AbstractPushSpec {

    private static final String TAG = "AcDoorBellRegister";

    /**
     * 获取门铃呼叫的时间，支持10位和13位时间戳
     */
    private long getDoorBellStartTime(PushCenterBean pushCenterBean) {
        // Defaults to the current time, so a missing, empty or unparseable timestamp makes the
        // call count as starting now.
        long doorBellStartTime = System.currentTimeMillis();
        try {   // 获取时间 begin
            String timestamp = pushCenterBean.getTimestamp();
            if (!TextUtils.isEmpty(timestamp)) {//非空判定
                // A 10-digit value is read as seconds and scaled, so 1234567890 becomes
                // 1234567890000 ms; any other length is parsed as milliseconds unchanged.
                if (timestamp.length() == 10) {//10位时间戳，统一替换成13
                    doorBellStartTime = Long.parseLong(timestamp) * 1000L;
                } else {//13位时间戳直接转换
                    doorBellStartTime = Long.parseLong(timestamp);
                }
            }
        } catch (Exception ignore) {
        } //获取时间 end
        return doorBellStartTime;
    }

    private void addCallModelIntoManager(PushCenterBean pushCenterBean) {
        String devId = (String) pushCenterBean.getExtra().get("devId");
        String type = pushCenterBean.getMessageType();
        String msgId = pushCenterBean.getMsgId();
        IThingIPCDoorbell doorbell = ThingIPCSdk.getDoorbell();
        if (doorbell != null) {
            // Registers only when the doorbell SDK component exists. The start time and the "cid"
            // query parameter of the push link go into the call model along with the device id,
            // type and message id.
            doorbell.getIPCDoorBellManagerInstance().generateCallModel(devId, type, msgId, getDoorBellStartTime(pushCenterBean), getCid(pushCenterBean));
        }
    }

    private boolean isPushCallTimeout(PushCenterBean pushCenterBean) {
        long doorBellStartTime = getDoorBellStartTime(pushCenterBean);
        // Remaining ring time is the device's ring timeout minus the time elapsed since the call
        // started. For example, a 30000 ms timeout on a call that began 12000 ms ago leaves 18000
        // ms; zero or less means the call has expired.
        long timeOut = DeviceInfoUtils.getDoorbellRingOutTimeMillis(pushCenterBean.getDevId())
                - (TimeStampManager.currentTimeMillis() - doorBellStartTime);
        if (timeOut <= 0) {
            L.e(TAG, "call time out: " + timeOut);
            return true;
        } else {
            L.i(TAG, "call countdown: " + timeOut);
            return false;
        }
    }

    private void startDoorBellCallActivity(PushCenterBean pushCenterBean, boolean useService) {
        String devId = (String) pushCenterBean.getExtra().get("devId");
        long doorBellStartTime = getDoorBellStartTime(pushCenterBean);
        String type = pushCenterBean.getMessageType();
        String msgId = pushCenterBean.getMsgId();
        // The same bundle feeds both launch routes, and the device id is stored under both "devId"
        // and "extra_camera_uuid".
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putString("extra_camera_uuid", devId);
        bundle.putString("extra_camera_type", type);
        bundle.putString("msgid", msgId);
        bundle.putString("title", pushCenterBean.getTitle());
        bundle.putString("content", pushCenterBean.getContent());
        bundle.putLong("doorbell_start_time", doorBellStartTime);
        if (useService) {
            L.i(TAG, "startDoorBellCallActivity service");
            Intent intent = new Intent(AppUtils.getContext(), DoorBellCallService.class);
            intent.setAction("com.calverex.smart.action.router");
            // The router URL repeats the device id and start time as query parameters, in addition
            // to the full bundle passed as "params".
            String url = UrlRouter.getScheme() + "://" + "camera_action_doorbell"
                    + "?extra_camera_uuid=" + devId
                    + "&doorbell_start_time=" + doorBellStartTime;
            intent.putExtra("url", url);
            intent.putExtra("params", bundle);
            DoorBellCallHandler.startDoorBellCallService(intent);
        } else {
            L.i(TAG, "startDoorBellCallActivity activity");
            // showDoorBellDirectCalling navigates only after the device bean lookup succeeds; if
            // the lookup fails, nothing is shown.
            CameraNotifactionManager.showDoorBellDirectCalling(devId, bundle);
        }
    }

    @Override
    public boolean onReceive(PushCenterBean pushCenterBean) {
        if (pushCenterBean != null) {
            L.i(TAG, "onReceive: " + pushCenterBean.toString());
            // An expired call returns false before anything is registered or launched.
            if (isPushCallTimeout(pushCenterBean)){
                return false;
            }
            addCallModelIntoManager(pushCenterBean);
            // This entry always launches through the service, whatever the app's foreground state.
            startDoorBellCallActivity(pushCenterBean, true);
            return true;
        }
        return false;
    }

    @Override
    public String setMessageType() {
        return "ac_doorbell";
    }

    private String getUrlDecoder(PushCenterBean pushCenterBean) {
        String url = pushCenterBean.getLink();
        L.i(TAG, "link:" + url);
        try {
            // If decoding throws, the link is returned undecoded.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (Exception ignored) {
        }
        return url;
    }

    private String getCid(PushCenterBean pushCenterBean) {
        String link = pushCenterBean.getLink();
        String cid = "";
        try {
            // The result is the empty string only when parsing throws; a link without a cid
            // parameter gives null from getQueryParameter.
            Uri doorBellUri = Uri.parse(link);
            cid = doorBellUri.getQueryParameter("cid");
        } catch (Exception e) {
            L.e("PushCenterBean", "link parse error in AcDoorBellRegister");
        }
        return cid;
    }

    @Override
    public CommonMeta parser(Object o, IPushSpec iPushSpec) {
        if (o instanceof PushCenterBean) {
            PushCenterBean pushCenterBean = (PushCenterBean) o;
            //非MQTT推送交由系统推送处理
            if (!pushCenterBean.isFromMQTT()) {
                L.i(TAG, "isFromMQTT false");
                PushHelp.handleByOS(pushCenterBean);
                return null;
            }
            L.i(TAG, "isFromMQTT true");
            // An expired MQTT call still gets the default notification meta, but no call model or
            // screen.
            if (isPushCallTimeout(pushCenterBean)) {
                return super.parser(o,iPushSpec);
            } else {
               // Registration is posted to the main looper rather than run inline.
               new Handler(Looper.getMainLooper()).post(() -> addCallModelIntoManager(pushCenterBean));
            }

            // With an activity attached, the call is handled in-app and null is returned.
            // Otherwise the default meta gets a router intent that carries the decoded link and
            // the push bundle.
            if (ActivityUtils.isAttachActivity()) {
                // If any observer is registered with the doorbell manager, presenting the call is
                // left to it and nothing is launched here.
                if (ThingIPCSdk.getDoorbell() != null && ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().getAllObservers().size() > 0) {
                    L.i(TAG, "push is consume by addCallModelIntoManager");
                    return null;
                }
                boolean useService = false;
                // On Android 10 and above, a backgrounded app uses the service route; on older
                // versions, or when the app is in the foreground, the direct route is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    useService = AppUtils.isAppOnBackground();
                }
                startDoorBellCallActivity(pushCenterBean, useService);
            } else {
                CommonMeta commonMeta = super.parser(o, iPushSpec);
                Intent intent = new Intent("com.calverex.smart.action.router");
                String url = getUrlDecoder(pushCenterBean);
                intent.putExtra("url", url);
                Bundle pushBundle = PushHelp.getPushBundle(pushCenterBean);
                intent.putExtra("params", pushBundle);
                // Limiting the intent to this app's package keeps the router action from resolving
                // to other apps.
                intent.setPackage(MicroContext.getApplication().getPackageName());
                commonMeta.setIntent(intent);
                return commonMeta;
            }
            return null;
        }
        return super.parser(o, iPushSpec);
    }
}
