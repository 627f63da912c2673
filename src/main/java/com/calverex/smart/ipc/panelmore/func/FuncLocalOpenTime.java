package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * 布防时间: the periods the camera's own arming is on (data point motion_timer_setting); a tap hands clickMsg to the page.
 */
public class FuncLocalOpenTime extends FuncCommonEnumItem {

    public FuncLocalOpenTime(int clickMsg, IThingMqttCameraDeviceManager camera) {
        super(clickMsg, camera, R.string.ipc_local_open_time, "motion_timer_setting", null, null);
    }

    @Override
    public String getId() {
        return "FuncLocalOpenTime";
    }
}
