package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * 运动检测开关 (data point motion_switch). With bird identity the camera's motion alarms also
 * tell birds, so the switch is named for both.
 */
public class FuncMotionMonitorSwitch extends FuncCommonSwitchItem {
    private boolean hasBirdIdentityCapacity;

    public FuncMotionMonitorSwitch(int succMsg, int failMsg, IThingMqttCameraDeviceManager camera) {
        super(succMsg, failMsg, camera, R.string.ipc_motion_switch, "motion_switch", null);
    }

    public void setHasBirdIdentityCapacity(boolean hasBirdIdentityCapacity) {
        this.hasBirdIdentityCapacity = hasBirdIdentityCapacity;
    }

    @Override
    public int getNameResId() {
        return hasBirdIdentityCapacity ? R.string.ipc_motion_bird_switch : R.string.ipc_motion_switch;
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorSwitch";
    }
}
