package com.calverex.smart.ipc.panelmore.func;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;

/**
 * 布防定时: the arming schedule switch (data point motion_timer_switch). It shows only while the
 * cloud offers the schedule (setSupport); a tap leads to the schedule's periods (gotoMsg).
 */
public class FuncMotionMonitorOpenTime extends FuncCommonSwitchItem {
    private final int gotoMsg;
    private boolean support;

    public FuncMotionMonitorOpenTime(int succMsg, int failMsg, IThingMqttCameraDeviceManager camera, int gotoMsg,
                                     boolean support) {
        super(succMsg, failMsg, camera, R.string.ipc_motion_timer_switch, "motion_timer_switch", null);
        this.gotoMsg = gotoMsg;
        this.support = support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    @Override
    public String getId() {
        return "FuncMotionMonitorOpenTime";
    }

    @Override
    public boolean isSupport() {
        return support && super.isSupport();
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        if (type == ICameraFunc.OPERATE_TYPE.CLICK) {
            if (handler != null) {
                handler.sendEmptyMessage(gotoMsg);
            }
            return;
        }
        super.onOperate(id, type, status, handler);
    }
}
