package com.calverex.netdiagnosis.panel.presenter;

import android.content.Context;
import android.content.Intent;

import com.calverex.netdiagnosis.R;
import com.calverex.netdiagnosis.panel.view.INetworkCheck;
import com.calverex.netdiagnosis.util.FileManagerUtils;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.IThingDeviceMqttChannel;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks a cloud-online device for its log over the MQTT channel. A device that takes the request
 * sends its log in parts (state 1 begun); one that refuses or can't be reached leaves only the
 * panel log (state 0, no file).
 */
public class ObtainLogByMQTTPresenter extends BasePresenter {
    private static final String TAG = "DEVICE_LOG";
    /** The protocol number of the device log messages. */
    static final int PROTOCOL_DEVICE_LOG = 64;
    static final String REQ_TYPE_LOG = "logQry";
    static final String REQ_TYPE_LOG_STOP = "logStop";

    private final Context mContext;
    private final String mDevId;
    private INetworkCheck.INetworkCheckView mView;

    public ObtainLogByMQTTPresenter(Context context, Intent intent, INetworkCheck.INetworkCheckView view) {
        super(context);
        mContext = context;
        mDevId = intent.getStringExtra("devId");
        mView = view;
    }

    /** Whether the cloud has the device online. */
    public boolean isCloudOnline() {
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
        return deviceBean != null && deviceBean.isCloudOnline();
    }

    /** The upload button is offered when there is a log to get: the device online, or a panel log kept. */
    public void checkIsShowUploadBtn() {
        boolean localOnline = false;
        DeviceBean deviceBean = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(mDevId);
        if (deviceBean != null) {
            localOnline = Boolean.TRUE.equals(deviceBean.getIsLocalOnline());
        }
        boolean hasPanelLog = !FileManagerUtils.fileIsEmpty(new File(FileManagerUtils.getPanelLogPath(mDevId)));
        if (mView != null) {
            mView.showUploadBtn(isCloudOnline() || localOnline || hasPanelLog);
        }
    }

    public void startUploadDeviceLog() {
        if (mView != null) {
            mView.showUploadLoading(mContext.getString(R.string.device_network_uploading_log));
        }
        send(REQ_TYPE_LOG, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.i(TAG, "device log request failed: " + code + " " + error);
                if (mView != null) {
                    mView.receiveDeviceLogResult(null, 0);
                }
            }

            @Override
            public void onSuccess() {
                if (mView != null) {
                    mView.receiveDeviceLogResult(null, 1);
                }
            }
        });
    }

    /** Tells the device to stop sending its log. */
    public void putStopReceiveOrder() {
        send(REQ_TYPE_LOG_STOP, null);
    }

    private void send(String reqType, IResultCallback callback) {
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        IThingDeviceMqttChannel channel = devicePlugin == null ? null : devicePlugin.getMqttChannelInstance();
        if (channel == null) {
            if (callback != null) callback.onError("NO_MQTT", "no MQTT channel");
            return;
        }
        Map<String, Object> message = new HashMap<>();
        message.put("reqType", reqType);
        message.put("data", new HashMap<String, Object>());
        channel.sendDeviceMqttMessage(mDevId, message, PROTOCOL_DEVICE_LOG, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mView = null;
    }
}
