package com.calverex.smart.ipc.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.base.func.ICameraFunc;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

/**
 * Base for settings functions backed by the camera's data points, read and written through the
 * camera's data-point manager.
 */
public abstract class DpFunc implements ICameraFunc {

    public IThingMqttCameraDeviceManager mIThingSmartCamera;

    public DpFunc(IThingMqttCameraDeviceManager mIThingSmartCamera) {
        this.mIThingSmartCamera = mIThingSmartCamera;
    }

    /** The value the function's row shows. */
    public abstract Object getCurrentValue();

    /** The function's name as the row shows it. */
    public abstract String getDescribe(Context context);
}
