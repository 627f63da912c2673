package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * 声音检测灵敏度 (data point decibel_sensitivity); a tap hands clickMsg to the page.
 */
public class FuncBaseSoundSensitivity extends FuncCommonEnumItem {

    public FuncBaseSoundSensitivity(int clickMsg, IThingMqttCameraDeviceManager camera) {
        super(clickMsg, camera, R.string.ipc_sound_sensitivity_select, "decibel_sensitivity", null, null);
    }

    @Override
    public String getId() {
        return "FuncBaseSoundSensitivity";
    }
}
