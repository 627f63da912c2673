package com.calverex.smart.camera.base.model;

import android.content.Context;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * A camera panel model that works through the camera's data points (mMQTTCamera) rather than a
 * P2P camera: the camera's facts come from its device data, read when the model is made.
 */
public abstract class BaseMqttModel extends BaseModel implements IPanelModel {
    public final IThingMqttCameraDeviceManager mMQTTCamera;
    protected DeviceBean mPanelDeviceBean;
    public boolean isFont;

    public BaseMqttModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this);
        mPanelDeviceBean = devId == null ? null : ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
    }

    @Override
    public String getDevId() {
        return mPanelDeviceBean != null ? mPanelDeviceBean.getDevId() : null;
    }

    @Override
    public String getDeviceName() {
        return mPanelDeviceBean != null ? mPanelDeviceBean.getName() : null;
    }

    @Override
    public String getProductId() {
        return mPanelDeviceBean != null ? mPanelDeviceBean.getProductId() : null;
    }

    @Override
    public String getUUID() {
        return mPanelDeviceBean != null ? mPanelDeviceBean.getUuid() : null;
    }

    @Override
    public boolean inOnline() {
        return mPanelDeviceBean != null && Boolean.TRUE.equals(mPanelDeviceBean.getIsOnline());
    }

    @Override
    public boolean isShare() {
        return mPanelDeviceBean != null && Boolean.TRUE.equals(mPanelDeviceBean.getIsShare());
    }

    @Override
    public int getSdkProvider() {
        return mPanelDeviceBean != null ? CameraConstant.getSdkProvider(mPanelDeviceBean) : 0;
    }

    @Override
    public void onResume() {
        isFont = true;
    }

    @Override
    public void onPause() {
        isFont = false;
    }

    @Override
    public void onDestroy() {
        mMQTTCamera.onDestroy();
    }
}
