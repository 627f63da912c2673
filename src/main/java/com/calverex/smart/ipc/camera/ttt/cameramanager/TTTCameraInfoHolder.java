/*
 * Builds, for one device id, a P2P camera chosen from that device's SDK provider and a cloud
 * camera bound to the app cache directory, then exposes both through getters.
 */
package com.calverex.smart.ipc.camera.ttt.cameramanager;

import com.calverex.android.universal.base.TUNIContext;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.ipccamerasdk.cloud.IThingCloudCamera;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.camera.utils.AppUtils;

public class TTTCameraInfoHolder {

    private IThingSmartCameraP2P cameraP2P;
    private IThingCloudCamera cloudCamera;


    public TTTCameraInfoHolder(TUNIContext iTUNIContext, String deviceId){

        // The factory picks the P2P implementation from the provider value read off the device
        // record held in the SDK's home data.
        cameraP2P = UICameraFactory.createCameraP2P(CameraConstant.getSdkProvider(
                ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(deviceId)),deviceId);
        cloudCamera = ThingIPCSdk.getCloud().createCloudCamera();
        // The cloud device is created with the app cache directory path and the same id before
        // either getter can return the camera.
        cloudCamera.createCloudDevice(AppUtils.getContext().getCacheDir().getPath(),deviceId);

    }

    public IThingSmartCameraP2P getCamera(){
        return cameraP2P;
    }

    public IThingCloudCamera getCloudCamera(){
        return cloudCamera;
    }
}
