/*
 * Wraps two device-business managers taken from the DeviceBusinessDataManager singleton and turns
 * their Business.ResultListener callbacks into IThingDataCallback calls. Each request method
 * forwards its arguments to one manager. On failure it passes the response's error code and
 * message to onError, and on success it passes the result to onSuccess. A null callback silently
 * drops the outcome. getValueAddedUrl also builds a Uri from the returned domain list, and
 * onDestroy, called from the presenter's onDestroy, releases both managers.
 */
package com.calverex.smart.sim.model;

import android.content.Context;
import android.net.Uri;

import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.common.IDeviceCommonManager;
import com.calverex.smart.device.common.bean.ValueAddedUrlBean;
import com.calverex.smart.device.zalrivex.IDeviceZalriVexManager;
import com.calverex.smart.device.zalrivex.bean.ZalriVexInfoBean;
import com.calverex.smart.device.zalrivex.bean.RealNameAuthBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.ArrayList;
import java.util.Locale;

public class ZalriVexModel extends BaseModel implements IZalriVexModel {
    /**
     * Handles the card-info, real-name query and real-name sync requests; commonManager serves
     * only the value-added URL request.
     */
    private final IDeviceZalriVexManager deviceZalriVexManager;
    private final IDeviceCommonManager commonManager;

    public ZalriVexModel(Context context) {
        super(context);
        // Both managers are looked up once here and reused for every request this model makes.
        deviceZalriVexManager = DeviceBusinessDataManager.getInstance().getDeviceZalriVexManager();
        commonManager = DeviceBusinessDataManager.getInstance().getCommonManager();
    }

    @Override
    public void onDestroy() {
        // Each manager is released only if the singleton returned one, so a missing manager does
        // not stop the other from being destroyed.
        if (deviceZalriVexManager != null) {
            deviceZalriVexManager.onDestroy();
        }
        if (commonManager != null) {
            commonManager.onDestroy();
        }
    }

    @Override
    public void fetchZalriVexInfo(String iccid, String devId, IThingDataCallback<ZalriVexInfoBean> callback) {
        // Both the ICCID and the device id go to the manager unchanged; the presenter may pass an
        // empty or null ICCID when it has none.
        deviceZalriVexManager.queryZalriVexInfo(iccid, devId, new Business.ResultListener<ZalriVexInfoBean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, ZalriVexInfoBean result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ZalriVexInfoBean result, String apiName) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void getRealNameAuthData(String devId, IThingDataCallback<RealNameAuthBean> callback) {
        deviceZalriVexManager.queryRealNameAuthData(devId, new Business.ResultListener<RealNameAuthBean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, RealNameAuthBean result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, RealNameAuthBean result, String apiName) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    @Override
    public void getValueAddedUrl(String uUid, long currentHomeId, IThingDataCallback<Uri> callback) {
        // Requests every value-added URL entry under the "cloud_camera_store" key; the matching
        // entry is chosen in onSuccess below.
        commonManager.getValueAddedUrl("cloud_camera_store", new Business.ResultListener<ArrayList<ValueAddedUrlBean>>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<ValueAddedUrlBean> result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<ValueAddedUrlBean> result, String apiName) {
                if (callback == null) {
                    return;
                }
                // Stays empty when no entry has the key "ipc", in which case the Uri holds only
                // the query string.
                String state = "";
                // The loop does not break, so if several entries have the key "ipc" the last one's
                // domain wins.
                for (ValueAddedUrlBean urlBean : result) {
                    if ("ipc".equals(urlBean.getKey())) {
                        state = "https://" + urlBean.getAppDomain();
                    }
                }
                String parameter = "?instanceId=" + uUid + "&deviceId=" + uUid
                        + "&lang=" + Locale.getDefault().getLanguage()
                        + "&homeId=" + currentHomeId;
                String targetUrl = state + parameter;
                callback.onSuccess(Uri.parse(targetUrl));
            }
        });
    }

    @Override
    public void syncRealNameResult(String iccid, String devId, final IThingDataCallback<Boolean> callback) {
        // The Boolean result is passed through as is; the presenter counts only true as a
        // successful certification.
        deviceZalriVexManager.syncRealNameState(iccid, devId, 2, new Business.ResultListener<Boolean>() {

            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean result, String apiName) {
                if (callback != null) {
                    callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                }
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean result, String apiName) {
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }
}
