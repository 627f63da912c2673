package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/**
 * A row that opens a data point's own page: its name and the value the camera last reported; a tap
 * hands clickMsg with the data point's code to the page's handler.
 */
public class FuncCommonItem extends FuncCommonEnumItem {

    public FuncCommonItem(int clickMsg, IThingMqttCameraDeviceManager camera, int nameResId, String dpCode,
                          String dynamicName) {
        super(clickMsg, camera, nameResId, dpCode, null, dynamicName);
    }
}
