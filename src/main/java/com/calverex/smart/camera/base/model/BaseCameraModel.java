package com.calverex.smart.camera.base.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/** Model of a camera screen: the camera's id and its device record as the home SDK holds it. */
public class BaseCameraModel extends BaseModel {
    protected final String devId;
    protected DeviceBean mDeviceBean;

    public BaseCameraModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        this.devId = devId;
        this.mDeviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public String getDevId() {
        return devId;
    }
}
