package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.activity.CameraOutOffBoundsModel;

/**
 * 越界侦测设置: the out-of-bounds area (data point out_off_bounds_set); a tap hands
 * MSG_OUT_OFF_BOUNDS_CLICK to the page.
 */
public class FuncOutOffBoundsSet extends FuncCommonEnumItem {

    public FuncOutOffBoundsSet(IThingMqttCameraDeviceManager camera) {
        super(CameraOutOffBoundsModel.MSG_OUT_OFF_BOUNDS_CLICK, camera, R.string.ipc_out_off_bounds_set, "out_off_bounds_set", null, null);
    }

    @Override
    public String getId() {
        return "FuncOutOffBoundsSet";
    }
}
