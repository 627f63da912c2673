package com.calverex.smart.ipc.panelmore.func;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.model.MotionMonitorModel;

/**
 * 锁定时间: how long the camera waits before alarming for motion again (data point motion_interval); a tap hands MSG_ALARM_INTERVAL to the page.
 */
public class FuncMotionMonitorAlarmInterval extends FuncCommonEnumItem {

    public FuncMotionMonitorAlarmInterval(IThingMqttCameraDeviceManager camera) {
        super(MotionMonitorModel.MSG_ALARM_INTERVAL, camera, R.string.ipc_motion_lock_time, "motion_interval", null, null);
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorAlarmInterval";
    }
}
