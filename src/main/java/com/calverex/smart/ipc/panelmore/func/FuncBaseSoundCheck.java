package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Sound detection (data point decibel_switch).
 */
public class FuncBaseSoundCheck extends FuncCommonSwitchItem {

    public FuncBaseSoundCheck(int succMsg, int failMsg, IThingMqttCameraDeviceManager camera) {
        super(succMsg, failMsg, camera, R.string.ipc_sound_detect_switch, "decibel_switch", null);
    }

    @Override
    public String getId() {
        return "FuncBaseSoundCheck";
    }
}
