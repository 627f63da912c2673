package com.calverex.smart.timer.ui.util;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.SigMeshBean;

/** The timer pages' lookups of the devices, groups and SIG meshes the SDK holds. */
public final class InnerTimerProxy {
    private InnerTimerProxy() {
    }

    public static DeviceBean getDeviceBean(String devId) {
        return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
    }

    public static GroupBean getGroupBean(long groupId) {
        return ThingHomeSdk.getDataInstance().getGroupBean(groupId);
    }

    public static SigMeshBean getSigMeshBean(String meshId) {
        return ThingHomeSdk.getSigMeshInstance().getSigMeshBean(meshId);
    }
}
