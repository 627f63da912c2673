package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.MotionMonitorModel;

/**
 * 越界侦测开关: out-of-bounds detection on or off (data point out_off_bounds); the page's handler hears
 * MSG_UPDATE_LIST or MSG_OPERATE_FAIL_UPDATE when the camera took the value or not.
 */
public class FuncOutOffBoundsSwitch extends FuncCommonSwitchItem {

    public FuncOutOffBoundsSwitch(IThingMqttCameraDeviceManager camera) {
        super(MotionMonitorModel.MSG_UPDATE_LIST, MotionMonitorModel.MSG_OPERATE_FAIL_UPDATE, camera,
                R.string.ipc_cross_line_detection, "out_off_bounds", null);
    }

    @Override
    public String getId() {
        return "FuncOutOffBoundsSwitch";
    }

    @Override
    public Boolean getCurrentValue() {
        return (Boolean) super.getCurrentValue();
    }
}
