package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * Face detection (data point ipc_face_detection).
 */
public class FuncFaceDetection extends FuncCommonSwitchItem {

    public FuncFaceDetection(int succMsg, int failMsg, IThingMqttCameraDeviceManager camera) {
        super(succMsg, failMsg, camera, R.string.ipc_face_detection, "ipc_face_detection", null);
    }

    @Override
    public String getId() {
        return "FuncFaceDetection";
    }
}
