package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Human filter (data point humanoid_filter): only alarms for people.
 */
public class FuncHumanFliter extends FuncCommonSwitchItem {

    public FuncHumanFliter(int succMsg, int failMsg, IThingMqttCameraDeviceManager camera) {
        super(succMsg, failMsg, camera, R.string.ipc_human_filter, "humanoid_filter", null);
    }

    @Override
    public String getId() {
        return "FuncHumanFliter";
    }
}
