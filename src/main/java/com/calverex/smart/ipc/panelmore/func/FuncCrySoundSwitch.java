package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Baby cry detection (data point cry_detection_switch).
 */
public class FuncCrySoundSwitch extends FuncCommonSwitchItem {

    public FuncCrySoundSwitch(int succMsg, int failMsg, IThingMqttCameraDeviceManager camera) {
        super(succMsg, failMsg, camera, R.string.ipc_cry_detection_switch, "cry_detection_switch", null);
    }

    @Override
    public String getId() {
        return "FuncCrySoundSwitch";
    }
}
