package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/** 保存指定画面: motion detection only in the chosen area (data point motion_area_switch). */
public class FuncDesignatedScreenswitch extends FuncCommonSwitchItem {

    public FuncDesignatedScreenswitch(IThingMqttCameraDeviceManager camera) {
        super(camera, R.string.ipc_motion_area_switch, "motion_area_switch", null);
    }

    @Override
    public String getId() {
        return "FuncDesignatedScreenswitch";
    }
}
