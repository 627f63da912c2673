package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * The interval between two alarms (data point pir_alarm_interval); a tap hands clickMsg to the page.
 */
public class FuncAlarmInterVal extends FuncCommonEnumItem {

    public FuncAlarmInterVal(int clickMsg, IThingMqttCameraDeviceManager camera) {
        super(clickMsg, camera, R.string.ipc_alarm_interval, "pir_alarm_interval", null, null);
    }

    @Override
    public String getId() {
        return "FuncAlarmInterVal";
    }
}
