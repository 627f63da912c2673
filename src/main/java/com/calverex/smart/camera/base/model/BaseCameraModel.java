package com.calverex.smart.camera.base.model;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.camera.middleware.p2p.IThingSmartCameraP2P;
import com.calverex.smart.camera.panelimpl.base.util.UICameraFactory;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Model of a camera screen: the camera's id and its device record as the home SDK holds it, the
 * camera reached over P2P (for the stack its device data names) and its data points (with those of
 * the base station it hangs on, for sdk provider 3).
 */
public class BaseCameraModel extends BaseModel {
    protected final String devId;
    protected DeviceBean mDeviceBean;
    protected int sdkProvider;
    protected IThingSmartCameraP2P<Object> mThingSmartCamera;
    protected IThingMqttCameraDeviceManager mMQTTCamera;
    protected IThingMqttCameraDeviceManager mMQTTGWCamera;

    public BaseCameraModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        this.devId = devId;
        this.mDeviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        if (mDeviceBean != null) {
            sdkProvider = CameraConstant.getSdkProvider(mDeviceBean);
            mThingSmartCamera = UICameraFactory.createCameraP2P(sdkProvider, devId);
            mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this);
            if (sdkProvider == 3) {
                mMQTTGWCamera = new MqttIPCCameraDeviceManager(mDeviceBean.getParentDevId(), this, 1);
            }
        }
    }

    public String getDevId() {
        return devId;
    }

    /** Whether the camera is online, as its device record says. */
    public boolean inOnline() {
        return mDeviceBean != null && mDeviceBean.getIsOnline();
    }

    /** Whether the P2P session to the camera is up. */
    public boolean isConnect() {
        return mThingSmartCamera != null && mThingSmartCamera.isConnecting();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mThingSmartCamera != null) {
            mThingSmartCamera.destroyP2P();
        }
        if (mMQTTCamera != null) {
            mMQTTCamera.onDestroy();
        }
        if (mMQTTGWCamera != null) {
            mMQTTGWCamera.onDestroy();
        }
    }

    /** Whether the camera object was made (the device is known). */
    public boolean isInitCamera() {
        return mThingSmartCamera != null;
    }
}
