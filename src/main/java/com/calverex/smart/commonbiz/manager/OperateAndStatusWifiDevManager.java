package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.commonbiz.api.OnDeviceStatusListener;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.commonbiz.utils.TangramSDKConfig;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;

/**
 * A device's manager: its data points are sent through the device instance. Its status is heard
 * on the instance unless the global device listener (DeviceTool) already hears every device.
 */
public class OperateAndStatusWifiDevManager extends OperateAndStatusManager {
    private final OnDeviceStatusListener mListener;
    private IThingDevice mDevice;

    public OperateAndStatusWifiDevManager(String devId, OnDeviceStatusListener listener) {
        super(devId);
        mListener = listener;
        bind();
    }

    private void bind() {
        mDevice = DeviceCoreProxy.newDeviceInstance(mId);
        if (mDevice == null || TangramSDKConfig.isOpenGlobalListener()) {
            return;
        }
        mDevice.registerDevListener(new IDevListener() {
            @Override
            public void onDpUpdate(String devId, String dpStr) {
                mListener.onDpUpdate(devId, dpStr);
            }

            @Override
            public void onRemoved(String devId) {
            }

            @Override
            public void onStatusChanged(String devId, boolean online) {
                mListener.onStatusChanged(devId, online);
            }

            @Override
            public void onNetworkStatusChanged(String devId, boolean status) {
            }

            @Override
            public void onDevInfoUpdate(String devId) {
                mListener.onDevInfoUpdate(devId);
            }
        });
    }

    @Override
    public void publishDps(String dps, IResultCallback callback) {
        if (mDevice == null) {
            callback.onError("DEVICE_NOT_FOUND", "no device " + mId);
            return;
        }
        mDevice.publishDps(dps, callback);
    }

    @Override
    public void updateData(String id) {
        onDestroy();
        mId = id;
        bind();
    }

    @Override
    public void onDestroy() {
        if (mDevice != null) {
            mDevice.unRegisterDevListener();
            mDevice.onDestroy();
            mDevice = null;
        }
    }
}
