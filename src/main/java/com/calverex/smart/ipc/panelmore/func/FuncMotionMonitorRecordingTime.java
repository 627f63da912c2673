package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.MotionMonitorModel;

/**
 * 录像时长: how long the camera records after motion (data point ipc_recording_time); a tap hands MSG_RECORDING_TIME_CLICK to the page.
 */
public class FuncMotionMonitorRecordingTime extends FuncCommonEnumItem {

    public FuncMotionMonitorRecordingTime(IThingMqttCameraDeviceManager camera) {
        super(MotionMonitorModel.MSG_RECORDING_TIME_CLICK, camera, R.string.ipc_motion_recording_time, "ipc_recording_time", null, null);
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorRecordingTime";
    }
}
