package com.calverex.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.wifibackup.api.IThingWifiBackupManager;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.ArrayList;
import java.util.List;

/** A device's standby Wi-Fi networks through the cloud, which hands them on to the device. */
final class ThingWifiBackupManager extends Business implements IThingWifiBackupManager {
    private final String mDevId;

    ThingWifiBackupManager(String devId) {
        mDevId = devId;
    }

    private ThingApiParams params(String api) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.setSessionRequire(true);
        params.putPostData("devId", mDevId);
        return params;
    }

    @Override
    public void getCurrentWifiInfo(IThingDataCallback<BackupWifiBean> callback) {
        asyncRequest(params("thing.m.device.net.info.get"), new ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse response, JSONObject result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, JSONObject result, String apiName) {
                BackupWifiBean current = new BackupWifiBean(result.getString("ssid"), null);
                current.setSignal(result.getIntValue("signal"));
                callback.onSuccess(current);
            }
        });
    }

    @Override
    public void getBackupWifiList(IThingDataCallback<List<BackupWifiBean>> callback) {
        asyncArrayList(params("thing.m.device.wifi.backup.list"), BackupWifiBean.class, new ResultListener<ArrayList<BackupWifiBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<BackupWifiBean> result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<BackupWifiBean> result, String apiName) {
                callback.onSuccess(result == null ? new ArrayList<>() : result);
            }
        });
    }

    @Override
    public void setBackupWifiList(List<BackupWifiBean> list, IResultCallback callback) {
        ThingApiParams params = params("thing.m.device.wifi.backup.list.save");
        params.putPostData("backupList", JSON.toJSONString(list));
        send(params, callback);
    }

    @Override
    public void switchToWifi(BackupWifiBean wifi, IResultCallback callback) {
        ThingApiParams params = params("thing.m.device.wifi.switch");
        params.putPostData("ssid", wifi.getSsid());
        params.putPostData("passwd", wifi.getPasswd());
        send(params, callback);
    }

    private void send(ThingApiParams params, IResultCallback callback) {
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                callback.onError(response.getErrorCode(), response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                callback.onSuccess();
            }
        });
    }
}
