/*
 * Base for panel rows backed by camera data points. It holds the camera device manager that
 * subclasses query for support and values and write settings through. Subclasses must also give a
 * current value and a text description.
 */
package com.calverex.smart.ipc.old.panelmore.func;

import android.content.Context;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;

public abstract class DpFunc implements ICameraFunc {

    public IThingMqttCameraDeviceManager mIThingSmartCamera;

    public DpFunc(IThingMqttCameraDeviceManager mIThingSmartCamera) {
        this.mIThingSmartCamera = mIThingSmartCamera;
    }

    /**
     * 返回当前功能显示内容的值
     */
    public abstract Object getCurrentValue();

    /**
     * 获取功能描述
     */
    public abstract String getDescribe(Context context);
}
