/*
 * Handles the routed action "camera_action_doorbell" for an incoming doorbell call. If no call
 * screen is marked active, it marks one active and opens DoorBellDirectCameraActivity. If a call
 * screen is already marked active, it rejects a call with a different message id, shows a prompt
 * and opens nothing. The active flag and current message id live in ActivityUtils and are shared
 * across calls to route. After a successful launch, the camera push service is stopped.
 */
package com.calverex.smart.ipc.camera.doorbellpanel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.camera.panelimpl.dialog.utils.CameraToastUtil;
import com.calverex.smart.camera.utils.ActivityUtils;
import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.doorbellpanel.activity.DoorBellDirectCameraActivity;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panel.api.AbsCameraPushService;
import com.calverex.smart.modular.annotation.ThingOptionalApi;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

@ThingOptionalApi(types = {
        AbsCameraPushService.class
})
@ThingRouter("camera_action_doorbell")
public class DoorbellPanelApp extends ModuleApp {

    private static final String TAG = "DoorbellPanelApp";

    // Treats a null or empty top activity name as "not in a call".
    private boolean checkDoorbellCalling() {
        String cls = AppUtils.getTopActivityName();
        if (TextUtils.isEmpty(cls)) {
            return false;
        } else {
            return TextUtils.equals(cls, DoorBellDirectCameraActivity.class.getName());
        }
    }

    @SuppressLint("WrongConstant")
    private void setInDoorbellActivity(String messageId) {
        // Set before the activity launches, so a second call routed meanwhile already sees a call
        // in progress.
        ActivityUtils.setInDoorbellActivity(true);
        ActivityUtils.setCurrentDoorbellMessageId(messageId);
        (new Handler(Looper.getMainLooper())).postDelayed(new Runnable() {
            public void run() {
                if (!checkDoorbellCalling()) {
                    ActivityUtils.setInDoorbellActivity(false);
                    ActivityUtils.setCurrentDoorbellMessageId(null);
                }

            }
        }, 1000L);
    }

    @Override
    public void route(Context context, String urlBuilderAction, Bundle params, int requestCode) {
        L.i(TAG, "go " + urlBuilderAction);
        // Marks that the doorbell action matched; any other action reaches startActivity with
        // clazz still null and does not stop the push service.
        boolean handler = false;
        Class<? extends Activity> clazz = null;
        if (TextUtils.equals(urlBuilderAction, "camera_action_doorbell")) {
            handler = true;
            String uuid = params.getString("extra_camera_uuid");
            String msgId = params.getString("msgid");
            if (!ActivityUtils.isInDoorbellActivity()) {
                clazz = DoorBellDirectCameraActivity.class;
                this.setInDoorbellActivity(msgId);
            } else {
                // With a call already active and no uuid, nothing is done.
                if (!TextUtils.isEmpty(uuid)) {
                    L.i(TAG,
                            "ac doorbell in calling messageId=" + msgId + ", current=" + ActivityUtils.getCurrentDoorbellMessageId());
                    DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(uuid);
                    // A repeat of the current call's message id is ignored; only a different call
                    // on a known device, with the doorbell SDK present, is refused.
                    if (deviceBean != null && ThingIPCSdk.getDoorbell() != null && !TextUtils.equals(msgId, ActivityUtils.getCurrentDoorbellMessageId())) {
                        ThingIPCSdk.getDoorbell().getIPCDoorBellManagerInstance().refuseDoorBellCall(msgId);
                        CameraToastUtil.showToast(context, context.getResources().getString(R.string.ipc_call_prompt, new Object[]{deviceBean.getName() + "\n"}), 1, 17);
                    }
                }
                // Returns in every already-in-call case, so no activity starts and the push
                // service keeps running.
                return;
            }
        }

        IntentUtils.startActivity(context, params, requestCode, clazz);
        // Runs only after the doorbell activity was launched.
        if (handler) {
            AbsCameraPushService cameraPushService = (AbsCameraPushService) MicroServiceManager.getInstance().findServiceByInterface(AbsCameraPushService.class.getName());
            if (cameraPushService != null) {
                cameraPushService.stopThingCameraService();
            } else {
                // A missing service implementation is only logged, and route still returns
                // normally.
                L.e(TAG, "impl of AbsCameraPushService not found");
            }
        }

    }
}
