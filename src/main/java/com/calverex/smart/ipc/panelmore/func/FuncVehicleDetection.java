package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Vehicle detection (data point ipc_alarm_vehicle).
 */
public class FuncVehicleDetection extends FuncCommonSwitchItem {

    public FuncVehicleDetection(int succMsg, int failMsg, IThingMqttCameraDeviceManager camera) {
        super(succMsg, failMsg, camera, R.string.ipc_vehicle_detection, "ipc_alarm_vehicle", null);
    }

    @Override
    public String getId() {
        return "FuncVehicleDetection";
    }
}
