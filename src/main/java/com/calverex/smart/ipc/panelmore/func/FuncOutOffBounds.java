package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.MotionMonitorModel;

/**
 * 越界检测: alarms when something crosses the set bounds (data point out_off_bounds); a tap hands MSG_OUT_OFF_BOUNDS_CLICK to the page.
 */
public class FuncOutOffBounds extends FuncCommonEnumItem {

    public FuncOutOffBounds(IThingMqttCameraDeviceManager camera) {
        super(MotionMonitorModel.MSG_OUT_OFF_BOUNDS_CLICK, camera, R.string.ipc_out_off_bounds, "out_off_bounds", null, null);
    }

    @Override
    public String getId() {
        return "FuncOutOffBounds";
    }
}
