package com.calverex.smart.ipc.panelmore.func;

import android.os.Handler;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.sdk.api.IResultCallback;

/** 动测追踪: the camera turns to follow motion (PTZ data point motion_tracking). */
public class FuncMotionTracking extends FuncCommonSwitchItem {
    private final int succMsg;
    private final int failMsg;

    public FuncMotionTracking(int succMsg, int failMsg, IThingMqttCameraDeviceManager camera) {
        super(succMsg, failMsg, camera, R.string.ipc_motion_tracking_settings, "motion_tracking", null);
        this.succMsg = succMsg;
        this.failMsg = failMsg;
    }

    @Override
    public String getId() {
        return "FuncMotionTracking";
    }

    @Override
    public boolean isSupport() {
        return mIThingSmartCamera != null && mIThingSmartCamera.getPTZManager().querySupportByDPCode(dpCode);
    }

    @Override
    public Object getCurrentValue() {
        return Boolean.TRUE.equals(mIThingSmartCamera.getPTZManager().getCurrentValue(dpCode, Boolean.class));
    }

    @Override
    public void onOperate(String id, ICameraFunc.OPERATE_TYPE type, boolean status, Handler handler) {
        mIThingSmartCamera.getPTZManager().publishDps(dpCode, status, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                if (handler != null) {
                    handler.sendEmptyMessage(failMsg);
                }
            }

            @Override
            public void onSuccess() {
                if (handler != null) {
                    handler.sendEmptyMessage(succMsg);
                }
            }
        });
    }
}
