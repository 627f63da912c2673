package com.calverex.smart.android.camera.sdk.api;

import com.calverex.smart.sdk.bean.DeviceBean;

/** The camera SDK's view of the home's devices. */
public interface IThingIPCDevice {
    DeviceBean getDeviceBean(String devId);
}
