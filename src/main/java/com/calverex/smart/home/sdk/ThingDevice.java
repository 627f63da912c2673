package com.calverex.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.sdk.api.IDevListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.Map;

/**
 * Control of one device through the cloud. Data points sent are answered by the cloud with the
 * device's data points after the change; they go into the SDK's data and to the listener.
 */
class ThingDevice extends Business implements IThingDevice {
    static final String API_DP_PUBLISH = "thing.m.device.dp.publish";
    static final String API_DEVICE_UPDATE = "thing.m.device.update";
    static final String API_DEVICE_UNBIND = "thing.m.device.unbind";
    static final String API_DEVICE_RESET = "thing.m.device.reset";
    private final String mDevId;
    private final ThingHomeDataCache mCache;
    private IDevListener mListener;

    ThingDevice(String devId, ThingHomeDataCache cache) {
        mDevId = devId;
        mCache = cache;
    }

    @Override
    public void publishCommands(java.util.Map<String, Object> commands, IResultCallback callback) {
        java.util.Map<String, String> idByCode = new java.util.HashMap<>();
        DeviceBean device = mCache.getDeviceBean(mDevId);
        if (device != null) {
            for (com.calverex.smart.android.device.bean.SchemaBean point : device.getSchemaMap().values()) {
                idByCode.put(point.getCode(), point.getId());
            }
        }
        JSONObject dps = new JSONObject();
        for (java.util.Map.Entry<String, Object> command : commands.entrySet()) {
            String id = idByCode.get(command.getKey());
            dps.put(id != null ? id : command.getKey(), command.getValue());
        }
        publishDps(dps.toJSONString(), callback);
    }

    @Override
    public void publishDps(String dps, final IResultCallback callback) {
        final JSONObject dpsObject;
        try {
            dpsObject = JSON.parseObject(dps);
        } catch (RuntimeException e) {
            if (callback != null) callback.onError("DPS_INVALID", "data points are no JSON object: " + dps);
            return;
        }
        ThingApiParams params = new ThingApiParams(API_DP_PUBLISH, "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", mDevId);
        params.putPostData("dps", dpsObject);
        asyncRequest(params, new ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject allDps, String apiName) {
                DeviceBean device = mCache.getDeviceBean(mDevId);
                if (device != null && allDps != null) {
                    Map<String, Object> held = device.getDps();
                    held.putAll(allDps);
                }
                if (callback != null) callback.onSuccess();
                if (mListener != null) mListener.onDpUpdate(mDevId, dpsObject.toJSONString());
                ThingDevEventCenter.INSTANCE.onDpUpdate(mDevId, dpsObject.toJSONString());
            }
        });
    }

    @Override
    public void registerDevListener(IDevListener listener) {
        mListener = listener;
    }

    @Override
    public void unRegisterDevListener() {
        mListener = null;
    }

    @Override
    public void renameDevice(final String name, final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_DEVICE_UPDATE, "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", mDevId);
        params.putPostData("name", name);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                DeviceBean device = mCache.getDeviceBean(mDevId);
                if (device != null) device.setName(name);
                if (callback != null) callback.onSuccess();
                if (mListener != null) mListener.onDevInfoUpdate(mDevId);
                ThingDevEventCenter.INSTANCE.onDevInfoUpdate(mDevId);
            }
        });
    }

    @Override
    public void removeDevice(final IResultCallback callback) {
        unbind(API_DEVICE_UNBIND, callback);
    }

    @Override
    public void resetFactory(final IResultCallback callback) {
        unbind(API_DEVICE_RESET, callback);
    }

    private void unbind(String api, final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", mDevId);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                mCache.removeDevice(mDevId);
                if (callback != null) callback.onSuccess();
                if (mListener != null) mListener.onRemoved(mDevId);
                ThingDevEventCenter.INSTANCE.onRemoved(mDevId);
            }
        });
    }

    @Override
    public void onDestroy() {
        mListener = null;
        super.onDestroy();
    }

    @Override
    public void infraredPublishDps(String subDevId, String actionDps, String reportDps, IResultCallback callback) {
        // The gateway passes the action on to its infrared sub-device; the cloud takes it for the sub-device.
        new ThingDevice(subDevId, mCache).publishDps(actionDps, callback);
    }

    /**
     * The device answers this over its own channel (MQTT or the LAN); there is no device on the
     * other end here, so the question always fails as the device not answering.
     */
    @Override
    public void requestWifiSignal(com.calverex.smart.sdk.api.WifiSignalListener listener) {
        if (listener != null) listener.onError("DEVICE_UNREACHABLE", "the device did not answer");
    }
}
