/*
 * Implements AbsCameraPushService under that interface name, connecting panel code to this
 * package's doorbell notification and call-service helpers. It holds an overridable small-icon
 * resource id and starts or stops the doorbell call service.
 */
package com.calverex.smart.camera.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.stencil.app.ThingResConfig;

@ThingService("com.calverex.smart.ipc.panel.api.AbsCameraPushService")
public class CameraPushServiceImpl extends AbsCameraPushService {
    private static final String TAG = "CameraPushServiceImpl";
    /**
     * -1 means unset; 0 is an explicit request for no icon, which makes CameraNotifactionManager
     * skip the notification.
     */
    private int notificationResId = -1;

    @Override
    public int getNotificationSmallIconResId() {
      // When unset, the app's push icon is used, falling back to transpant_bg if that is 0; for
      // example, unset with a push icon of 0 returns transpant_bg. A set nonzero id is returned as
      // it is.
      int resId = R.drawable.transpant_bg;
      if (notificationResId == -1) {
          int temp = ThingResConfig.getPushIconResId();
          if (temp != 0) {
              resId = temp;
          }
      }else if (notificationResId == 0){
          return 0;
      }else {
          resId = notificationResId;
      }
      return resId;
    }

    /**
     *  设置NotificationCompat.Builder（）中setSmallIcon 需要此ResId
     */
    @Override
    public void setNotificationSmallIconResId(int notificationResId) {
        this.notificationResId = notificationResId;
        L.i(TAG, "setNotificationSmallIconResId " + notificationResId);
    }

    @Override
    public void starThingCameraService(Intent intent) {
       // Below Android 8.0 the intent is ignored and no service starts.
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
           intent.setComponent(new ComponentName(AppUtils.getContext(), DoorBellCallService.class));
           DoorBellCallHandler.startDoorBellCallService(intent);
       }
    }

    @Override
    public void stopThingCameraService() {
        // Each service is stopped on its own, and only if its shared instance exists.
        if (DoorBellCallService.getSharedInstance() != null){
            DoorBellCallService.getSharedInstance().stopRinging();
        }
        if (DoorBellCallHandler.getSharedInstance() != null) {
            DoorBellCallHandler.getSharedInstance().stopForeground(true);
            DoorBellCallHandler.getSharedInstance().stopRinging();
        }
    }

    @Override
    public void sendNotification(Intent intent, Context context, String cameraUuId) {
    	CameraNotifactionManager.sendNotification(intent,context,cameraUuId);
    }
}
