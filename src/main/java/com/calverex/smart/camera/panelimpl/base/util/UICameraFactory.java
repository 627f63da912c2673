package com.calverex.smart.camera.panelimpl.base.util;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.sdk.bean.DeviceBean;

/** Makes the camera objects the panels use; each is null when the device is not known. */
public class UICameraFactory {

    private static DeviceBean device(String devId) {
        return devId == null ? null : ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
    }

    /** The cloud storage of the camera devId. */
    public static IThingCloudCamera createCloudCamera(String devId) {
        return device(devId) == null ? null : ThingIPCSdk.getCloud().createCloudCamera();
    }

    /** The P2P camera devId, speaking the stack its device data names. */
    public static <T> IThingSmartCameraP2P<T> createCameraP2P(String devId) {
        DeviceBean bean = device(devId);
        return bean == null ? null : createCameraP2P(CameraConstant.getSdkProvider(bean), devId);
    }

    public static <T> IThingSmartCameraP2P<T> createCameraP2P(int sdkProvider, String devId) {
        return device(devId) == null ? null : ThingIPCSdk.getCameraInstance().createCameraP2P(sdkProvider, devId);
    }
}
