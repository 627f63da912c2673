package com.calverex.smart.panel.newota.model;

import android.content.Context;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.ota.ui.kit.util.DeviceUtils;
import com.calverex.smart.sdk.bean.DeviceBean;

/** What the firmware upgrade page knows of its device. */
public class OTANormalModel extends BaseModel {
    private final String mDevId;

    public OTANormalModel(Context context, String devId) {
        super(context);
        mDevId = devId;
    }

    /** The device as the home's device list holds it; null for one not in it. */
    public DeviceBean getDeviceBean(String devId) {
        return DeviceUtils.getDeviceBean(devId == null ? mDevId : devId);
    }
}
