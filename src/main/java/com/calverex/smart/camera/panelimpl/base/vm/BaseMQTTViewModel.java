package com.calverex.smart.camera.panelimpl.base.vm;

import androidx.lifecycle.ViewModel;

import com.calverex.smart.camera.devicecontrol.IThingMqttCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;

/**
 * A camera page's view model over the camera's data points (getMMQTTCamera), made for the camera
 * mDevId; the data-point manager is let go when the model is cleared.
 */
public class BaseMQTTViewModel extends ViewModel {
    protected final String mDevId;
    protected final IThingMqttCameraDeviceManager mMQTTCamera;

    public BaseMQTTViewModel(String devId) {
        mDevId = devId;
        mMQTTCamera = new MqttIPCCameraDeviceManager(devId, this);
    }

    public IThingMqttCameraDeviceManager getMMQTTCamera() {
        return mMQTTCamera;
    }

    @Override
    protected void onCleared() {
        mMQTTCamera.onDestroy();
        super.onCleared();
    }
}
