/*
 * Routes a module request for a camera panel path. Any registered camera panel service is always
 * given the path and bundle first. Then, only for the exact path "camera_panel_2", the bundle and
 * request code are used to open CameraPanelActivity.
 */
package com.calverex.smart.camera.blackpanel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.calverex.smart.api.MicroContext;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.camera.base.utils.ActivityHDUtil;
import com.calverex.smart.camera.blackpanel.activity.CameraPanelActivity;
import com.calverex.smart.ipc.panel.api.AbsCameraPanelService;
import com.calverex.smart.thingmodule_annotation.ThingRouter;

@ThingRouter("camera_panel_2")
public class BlackPanelApp extends ModuleApp {
    private static final String TAG = "BlackPanelApp";

    public String[] lockCategory = new String[]{"videolock_1w_1", "wf_jtmspro", "photolock_1w_1", "mk_1w_3", "wf_jtmsbh"};

    @Override
    public void route(Context context, String path, Bundle bundle, int requestCode) {
        // 实现跳转到摄像头界面
        AbsCameraPanelService cameraPanelService = (AbsCameraPanelService) MicroContext.findServiceByInterface(AbsCameraPanelService.class.getName());
        // If no panel service is registered, this step is skipped. The activity launch below still
        // happens for the matching path.
        if (null != cameraPanelService) {
            cameraPanelService.enterPanel(path, bundle);
        }
        // The service call above does not stop this launch. For "camera_panel_2", both the service
        // and the activity receive the request.
        if (TextUtils.equals("camera_panel_2", path)) {
            ActivityHDUtil.startActivity(context, bundle, requestCode, CameraPanelActivity.class);
        }
    }
}
