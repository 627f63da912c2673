/*
 * Push-center handler for messages typed doorbell. parser chooses the delivery path: a non-MQTT
 * push goes to PushHelp.handleByOS, and an MQTT push starts the call at once when an activity is
 * attached. Otherwise parser returns a notification meta whose tap opens the router with the link
 * and push bundle. onReceive always takes the service path. startDoorBellCallActivity builds the
 * shared params bundle and either hands a service intent to DoorBellCallHandler or shows the
 * in-app calling screen.
 */
package com.calverex.smart.camera.push;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.pushcenter.bean.PushCenterBean;
import com.calverex.smart.pushcenter.meta.CommonMeta;
import com.calverex.smart.pushcenter.spec.AbstractPushSpec;
import com.calverex.smart.pushcenter.spec.IPushSpec;

@Keep
public class DoorBellRegister extends AbstractPushSpec {

    private static final String TAG = "DoorBellRegister";

    @Override
    public String setMessageType() {
        return "doorbell";
    }

    @Override
    public boolean onReceive(PushCenterBean pushCenterBean) {
        // Only a null bean is refused; any other bean counts as handled and starts the service
        // path.
        if (pushCenterBean == null) return  false;
        L.i(TAG, "onReceive: "+pushCenterBean.toString());
        startDoorBellCallActivity(pushCenterBean,true);
        return true;
    }

    @Override
    public CommonMeta parser(Object o, IPushSpec sub) {
        if (!(o instanceof PushCenterBean)) {
            return super.parser(o, sub);
        }
        PushCenterBean pushBean = (PushCenterBean) o;
        if ( !pushBean.isFromMQTT() ){
            L.i(TAG, "isFromMQTT false");
            PushHelp.handleByOS(pushBean);
            return null;
        }else {
            L.i(TAG, "isFromMQTT true");
        }

        // With an activity attached, Android 10 and above with the app in the background uses the
        // service; otherwise the in-app screen is shown. Either way no meta is returned.
        if (ActivityUtils.isAttachActivity()){
            L.d(TAG, "parser self: "+o.toString());
            startDoorBellCallActivity(pushBean,Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && AppUtils.isAppOnBackground());
        }else {
            L.d(TAG, "parser push: "+o.toString());
            // The base parser builds the meta, and its intent is replaced with one routed to this
            // app.
            CommonMeta commonMeta = super.parser(o,sub);
            Intent intent = new Intent("com.calverex.smart.action.router");
            intent.putExtra("url",pushBean.getLink());
            intent.putExtra("params",PushHelp.getPushBundle(pushBean));
            intent.setPackage(MicroContext.getApplication().getPackageName());
            commonMeta.setIntent(intent);
            return commonMeta;
        }

         return null;
    }


    private void startDoorBellCallActivity(PushCenterBean pushCenterBean,boolean isBack) {
        // The extras must hold devId as a String or not at all, since it is cast directly; the id
        // is stored under both devId and extra_camera_uuid.
        String devId = (String) pushCenterBean.getExtra().get("devId");
        String msgId = pushCenterBean.getMsgId();
        String msgType = pushCenterBean.getMessageType();
        Bundle bundle = new Bundle();
        bundle.putString("devId", devId);
        bundle.putString("extra_camera_uuid", devId);
        bundle.putString("extra_camera_type", msgType);
        bundle.putString("msgid", msgId);
        bundle.putString("title", pushCenterBean.getTitle());
        bundle.putString("content", pushCenterBean.getContent());

        if (isBack){
            L.i(TAG,"startDoorBellCallActivity service");

            Intent intent = new Intent(AppUtils.getContext(), DoorBellCallService.class);
            intent.setAction("com.calverex.smart.action.router");
            intent.putExtra("url",UrlRouter.getScheme() + "://" +"camera_door_bell"+"?devId="+devId + "&msgid="+msgId+"&extra_camera_type="+msgType);
            intent.putExtra("params",bundle);
            DoorBellCallHandler.startDoorBellCallService(intent);
        }else {
            L.i(TAG,"startDoorBellCallActivity activity");
            CameraNotifactionManager.showDoorBellCalling(devId,bundle);
        }
    }
}
