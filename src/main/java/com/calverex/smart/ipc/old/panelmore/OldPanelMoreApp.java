/*
 * Router module that opens MotionMonitorActivity for target camera_old_motion_monitor and
 * CameraSettingActivity for camera_old_panel_more, passing the caller's bundle and request code;
 * any other target does nothing.
 */
package com.calverex.smart.ipc.old.panelmore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.old.panelmore.activity.CameraSettingActivity;
import com.calverex.smart.ipc.old.panelmore.activity.MotionMonitorActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

/**
 * The targets listed here match the strings compared in route; a target listed here but not
 * compared there opens nothing.
 */
@ThingRouter({"camera_old_motion_monitor", "camera_old_panel_more"})
public class OldPanelMoreApp extends ModuleApp {
    @Override
    public void route(Context context, String target, Bundle bundle, int requestCode) {
        if (TextUtils.equals(target, "camera_old_motion_monitor")) {
            IntentUtils.startActivity(context, bundle, requestCode, MotionMonitorActivity.class);
        } else if (TextUtils.equals(target, "camera_old_panel_more")) {
            IntentUtils.startActivity(context, bundle, requestCode, CameraSettingActivity.class);
        }
    }
}
