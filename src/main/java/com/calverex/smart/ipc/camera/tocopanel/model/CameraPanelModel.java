/*
 * Camera panel model that inherits the device lookup from BaseCameraModel, keeps a
 * TimerFormatCounter, and answers the device name with the same null check.
 */
package com.calverex.smart.ipc.camera.tocopanel.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.stencil.utils.TimerFormatCounter;

public class CameraPanelModel extends BaseCameraModel implements ICameraPanelModel {

    private static final String TAG = "CameraPanelModel";

    public TimerFormatCounter mTimerFormatCounter = new TimerFormatCounter();

    /**
     * Takes the handler before the device id and swaps them when calling the base constructor.
     */
    public CameraPanelModel(Context context, SafeHandler mHandler, String devId) {
        super(context, devId, mHandler);
    }

    @Override
    public String getDeviceName() {
        return mDeviceBean == null ? null : mDeviceBean.getName();
    }
}
