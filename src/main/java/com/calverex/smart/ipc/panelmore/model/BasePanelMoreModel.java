package com.calverex.smart.ipc.panelmore.model;

import android.content.Context;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.callback.OnDeviceChangedListener;
import com.calverex.smart.android.device.bean.ValueSchemaBean;
import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.camera.base.utils.DelegateUtil;
import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.uiview.adapter.item.SeekBarWithTitleItem;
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

    /** The schema of a value data point (its min, max, step and unit); 0..100 in steps of 1 when it gives none. */
    public ValueSchemaBean valueSchema(String dpCode) {
        ValueSchemaBean schema = mMQTTCamera.querySchemaPropertyByDPCode(dpCode, ValueSchemaBean.class);
        if (schema == null) {
            schema = new ValueSchemaBean();
            schema.max = 100;
        }
        return schema;
    }

    /** The value the camera last reported for a value data point; its schema's min when it has none. */
    public int intValue(String dpCode) {
        Integer value = mMQTTCamera.queryValueByDPCode(dpCode, Integer.class);
        return value == null ? valueSchema(dpCode).min : value;
    }

    /** A titled slider row over a value data point (the row's id is its code), at the camera's value. */
    public SeekBarWithTitleItem seekItem(String dpCode, String title) {
        ValueSchemaBean schema = valueSchema(dpCode);
        SeekBarWithTitleItem item = DelegateUtil.generateSeekBarWithTitleItem(dpCode, title, intValue(dpCode));
        item.setMin(schema.getMin());
        item.setMax(schema.getMax());
        item.setStep(schema.getStep());
        item.setUnit(schema.getUnit());
        return item;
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
