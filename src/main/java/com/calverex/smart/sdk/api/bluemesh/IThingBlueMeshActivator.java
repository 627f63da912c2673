package com.calverex.smart.sdk.api.bluemesh;

import com.calverex.smart.android.blemesh.bean.SearchDeviceBean;

import java.util.List;

/** Pairs mesh devices found in a scan into a mesh network; more can be appended while it runs. */
public interface IThingBlueMeshActivator {
    void startActivator();

    void stopActivator();

    void append(List<SearchDeviceBean> searchDeviceBeans);
}
