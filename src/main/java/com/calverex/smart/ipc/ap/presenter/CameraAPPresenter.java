package com.calverex.smart.ipc.ap.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.camera.devicecontrol.MqttIPCCameraDeviceManager;
import com.calverex.smart.camera.devicecontrol.operate.IPublishDpsCallback;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.ap.view.ICameraAPView;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * The camera's AP (hotspot) mode: the camera's data point {@link #DP_AP_MODE} holds its AP state as
 * JSON ({"mode": 1 on / 0 off, "ssid": its hotspot's name, "password"}); starting or stopping AP mode
 * sends that value to the camera. The one action button starts AP mode (after the view asks), stops
 * it, opens the phone's Wi-Fi settings to join the hotspot once it is up, or closes the page once
 * AP mode is stopped.
 */
public class CameraAPPresenter {
    private static final String TAG = "CameraAPPresenter";
    public static final String DP_AP_MODE = "ipc_ap_mode";

    private static final int STATE_UN_AP = 0;
    private static final int STATE_AP = 1;
    private static final int STATE_STARTED = 2;
    private static final int STATE_STOPPED = 3;

    private final Context mContext;
    private final String mDevId;
    private ICameraAPView mView;
    private final MqttIPCCameraDeviceManager mMQTTCamera;
    private int mState = STATE_UN_AP;
    private String mSSid;

    public CameraAPPresenter(Context context, String devId, ICameraAPView view) {
        mContext = context;
        mDevId = devId;
        mView = view;
        mMQTTCamera = new MqttIPCCameraDeviceManager(devId, context);
    }

    /** Shows the camera's AP state: unreachable, in AP mode, or not (with its hotspot's name). */
    public void checkAPModel() {
        DeviceBean deviceBean = ThingIPCSdk.getHomeProxy().getDataInstance().getDeviceBean(mDevId);
        if (deviceBean == null || !Boolean.TRUE.equals(deviceBean.getIsOnline())
                || !mMQTTCamera.querySupportByDPCode(DP_AP_MODE)) {
            mView.showUnDeviceStatus();
            return;
        }
        JSONObject value = apValue();
        mSSid = value.getString("ssid");
        if (value.getIntValue("mode") == 1) {
            mState = STATE_AP;
            mView.showDeviceAPModel();
        } else {
            mState = STATE_UN_AP;
            mView.showDeviceUnAPModel(mSSid);
        }
    }

    /** The action button: what it does follows the state the page shows. */
    public void apmodelAction(String ssid, String password) {
        switch (mState) {
            case STATE_UN_AP:
                mView.showAPSyncTimeDialog(ssid, password);
                break;
            case STATE_AP:
                enableAPModel(0, mSSid, null);
                break;
            case STATE_STARTED:
                mContext.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;
            default:
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
        }
    }

    /** Starts (mode 1, hotspot ssid with password pwd) or stops (0) the camera's AP mode. */
    public void enableAPModel(int mode, String ssid, String pwd) {
        JSONObject value = new JSONObject();
        value.put("mode", mode);
        value.put("ssid", ssid);
        value.put("password", pwd);
        mMQTTCamera.publishDP(DP_AP_MODE, value.toJSONString(), new IPublishDpsCallback() {
            @Override
            public void onPublishDpsSuccess() {
                if (mView == null) {
                    return;
                }
                if (mode == 1) {
                    mSSid = ssid;
                    mState = STATE_STARTED;
                    mView.showStartDeviceAPModelSuccess();
                } else {
                    mState = STATE_STOPPED;
                    mView.showStopDeviceAPModelSuccess();
                }
            }

            @Override
            public void onPublishDpsFail(String code, String message) {
                L.e(TAG, "ap mode " + mode + " failed: " + code + " " + message);
                if (mView == null) {
                    return;
                }
                if (mode == 1) {
                    mView.showStartDeviceAPModelFail();
                } else {
                    mView.showStopDeviceAPModelFail();
                }
            }
        });
    }

    /** Whether the phone's Wi-Fi (info, its SSID) is the camera's hotspot started here. */
    public boolean checkAPWifi(String info) {
        return mState == STATE_STARTED && !TextUtils.isEmpty(info) && TextUtils.equals(info, mSSid);
    }

    /** The camera's hotspot name. */
    public String getSSid() {
        return mSSid;
    }

    public void onDestroy() {
        mView = null;
        mMQTTCamera.onDestroy();
    }

    private JSONObject apValue() {
        String value = mMQTTCamera.queryValueByDPCode(DP_AP_MODE, String.class);
        try {
            JSONObject object = TextUtils.isEmpty(value) ? null : JSON.parseObject(value);
            return object == null ? new JSONObject() : object;
        } catch (RuntimeException e) {
            L.e(TAG, "ap mode value is no JSON: " + value);
            return new JSONObject();
        }
    }
}
