package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Pet detection (data point pet_detection).
 */
public class FuncPetFliter extends FuncCommonSwitchItem {

    public FuncPetFliter(int succMsg, int failMsg, IThingMqttCameraDeviceManager camera) {
        super(succMsg, failMsg, camera, R.string.ipc_pet_detection, "pet_detection", null);
    }

    @Override
    public String getId() {
        return "FuncPetFliter";
    }
}
