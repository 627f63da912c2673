/*
 * Turns the two page names registered in the router annotation into a camera settings screen. A
 * request for camera_panel_more opens the device detail mini app when
 * DeviceDetailMiniAppUtils.isOpenMiniApp says so, and otherwise opens the native
 * CameraSettingActivity. ipc_native_camera_setting_page always opens the native activity, and any
 * other page name does nothing.
 */
package com.calverex.smart.ipc.panelmore;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.utils.IntentUtils;
import com.calverex.smart.ipc.panelmore.activity.CameraSettingActivity;
import com.calverex.smart.thingmodule_annotation.ThingRouter;
import com.calverex.smart.thingsmart_device_detail.api.DeviceDetailMiniAppUtils;

@ThingRouter({"camera_panel_more", "ipc_native_camera_setting_page"})
public class PanelMoreApp extends ModuleApp {

    @Override
    public void route(Context context, String pageName, Bundle bundle, int flags) {
        if (TextUtils.equals(pageName, "camera_panel_more")) {
            if (DeviceDetailMiniAppUtils.isOpenMiniApp(context)) {
                Bundle bunlde1 = new Bundle();
                // The mini app gets a new bundle that holds only customType set to ipc, with the
                // device id passed as its own argument. The caller's other extras and its flags
                // are not passed on along this path.
                bunlde1.putString("customType", "ipc");
                String devId = bundle.getString("extra_camera_uuid");
                DeviceDetailMiniAppUtils.gotoDeviceDetailMiniApp(context, devId, 0L, bunlde1);
            } else {
                IntentUtils.startActivity(context, bundle, flags, CameraSettingActivity.class);
            }
        }else {
            if (TextUtils.equals(pageName, "ipc_native_camera_setting_page")) {
                IntentUtils.startActivity(context, bundle, flags, CameraSettingActivity.class);
            }
        }
    }
}
