package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.utils.event.CameraNotifyEvent;
import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Model of a camera settings page: the camera's data points (mMQTTCamera), whose reports come to
 * onDeviceDpUpdate by code and, as camera events, to onEventMainThread while the page lives.
 */
public class BasePanelMoreModel extends BaseModel implements CameraNotifyEvent, OnDeviceChangedListener {
    public final IThingMqttCameraDeviceManager mMQTTCamera;
    private final String mDevId;
    /** The camera as the home's data knew it when the page opened; null when it is unknown. */
    public final DeviceBean mDeviceBean;

    public BasePanelMoreModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDevId = devId;
        mDeviceBean = devId == null ? null : ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(devId);
        mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this, 0, this);
        mMQTTCamera.registorThingDeviceListener();
        ThingSmartSdk.getEventBus().register(this);
    }

    public String getDevId() {
        return mDevId;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel model) {
    }

    @Override
    public void onDeviceDpUpdate(String dpCode) {
    }

    @Override
    public void onDeviceInfoUpdate() {
    }

    @Override
    public void onDeviceNetworkStatusChanged(boolean status) {
    }

    @Override
    public void onDeviceRemoved() {
    }

    @Override
    public void onDeviceStatusChanged(boolean online) {
    }

    @Override
    public void onDestroy() {
        ThingSmartSdk.getEventBus().unregister(this);
        mMQTTCamera.unRegistorThingDeviceListener();
        mMQTTCamera.onDestroy();
        super.onDestroy();
    }
}
