package com.calverex.netdiagnosis.panel.presenter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Asks a device on the local network for its log. Asked by the screen itself (not voluntary), the
 * answer only readies the log; asked by the user (voluntary), it goes on to the view.
 */
public class ObtainLogByLanPresenter extends BasePresenter {
    private static final String TAG = "DEVICE_LOG";

    private final String mDevId;
    private INetworkCheck.INetworkCheckView mView;

    public ObtainLogByLanPresenter(Context context, Intent intent, INetworkCheck.INetworkCheckView view) {
        super(context);
        mDevId = intent.getStringExtra("devId");
        mView = view;
    }

    /** Whether the device is reachable on the local network. */
    public boolean isLocalOnline() {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
        return deviceBean != null && Boolean.TRUE.equals(deviceBean.getIsLocalOnline());
    }

    /** Asks the device for its log when it is on the local network; voluntary when the user asked. */
    public void isVoluntaryObtainDeviceLog(final boolean voluntary) {
        if (!isLocalOnline()) {
            return;
        }
        send(ObtainLogByMQTTPresenter.REQ_TYPE_LOG, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.i(TAG, "LAN device log request failed: " + code + " " + error);
                if (voluntary && mView != null) {
                    mView.receiveDeviceLogResult(null, 0);
                }
            }

            @Override
            public void onSuccess() {
                if (voluntary && mView != null) {
                    mView.receiveDeviceLogResult(null, 1);
                }
            }
        });
    }

    /** Tells the device to stop sending its log. */
    public void putStopReceiveOrder() {
        send(ObtainLogByMQTTPresenter.REQ_TYPE_LOG_STOP, null);
    }

    private void send(String reqType, IResultCallback callback) {
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin == null) {
            if (callback != null) callback.onError("NO_DEVICE_PLUGIN", "no device plugin");
            return;
        }
        JSONObject data = new JSONObject();
        data.put("reqType", reqType);
        devicePlugin.getThingSmartDeviceInstance().lanControl(mDevId, data,
                ObtainLogByMQTTPresenter.PROTOCOL_DEVICE_LOG, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
    }
}
