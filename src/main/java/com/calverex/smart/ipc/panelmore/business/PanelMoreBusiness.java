/*
 * Wraps server API calls that are all built the same way: an ApiParams with an API name and
 * version 1.0, optional post data such as devId, resId or homeId, and for some calls
 * setSessionRequire(true), then handed to an inherited async helper that reports to the given
 * listener. Only queryThirdControlList, getCloudTimerStatus, queryDevInfo, getAPStatus,
 * requestThirdIntegration and getThirdPartyInfo set the session flag. The helper chosen decides
 * the result shape: asyncArrayList with a bean class for lists, asyncRequest with or without a
 * result class, or asyncRequestBoolean.
 */
package com.calverex.smart.ipc.panelmore.business;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.camera.base.business.IPCBaseBusiness;
import com.calverex.smart.camera.uiview.bean.ThirdControlBean;
import com.calverex.smart.camera.uiview.bean.ThirdIntegrationBean;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.device.detail.bean.ShareInfoBean;

import java.util.ArrayList;

public class PanelMoreBusiness extends IPCBaseBusiness {

    /**
     * API names passed to ApiParams. Three of them, API_QUERY_DEV_INFO and the two sharing names,
     * are public so other classes can read them; the rest are private.
     */
    private static final String API_CLOUD_TIMER_STATUS_GET = "thing.m.ipc.cloud.timer.status";
    public static final String API_QUERY_DEV_INFO = "thing.m.device.get";
    private static final String API_IPC_STATION_AUTHORIZE = "thing.m.protect.app.ipc.station.authorize.get";
    private static final String API_LIFT_SOLUTION = "m.life.solution.selected.list";
    private static final String API_AP_STATUS_GET = "thing.m.ipc.ap.status";
    private static final String API_GET_PRODUCT_FREEZE = "thing.m.device.freeze.get";
    private static final String API_THIRD_PARTY_INFO = "thing.m.app.third.party.info";
    private static final String API_CLOUD_THIRD_PARTY_INFO = "m.voice.app.third.party.info";

    public static final String API_SHARE_DEV_FROM = "thing.m.sharing.sharer.resowner.find";
    public static final String API_REMOVE_SHARE_DEV = "thing.m.sharing.sharer.remove.res";
    public static final String TAG = "PanelMoreBusiness";

    
    /**
     * Sends no post data, and the list elements are parsed as ThirdControlBean.
     */
    public void queryThirdControlList(Business.ResultListener<ArrayList<ThirdControlBean>> listener) {
        ApiParams apiParams = new ApiParams(API_THIRD_PARTY_INFO, "1.0");
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdControlBean.class, listener);
    }

    
    public void getCloudTimerStatus(String devId, Business.ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams(API_CLOUD_TIMER_STATUS_GET, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.setSessionRequire(true);
        // No result class is passed here, unlike queryDevInfo, which passes JSONObject.class for
        // the same listener type.
        asyncRequest(apiParams, listener);
    }

    
    public void queryDevInfo(String devId, Business.ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams(API_QUERY_DEV_INFO, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, JSONObject.class, listener);
    }

    
    /**
     * Unlike getCloudTimerStatus and queryDevInfo, this call does not call setSessionRequire.
     */
    public void getIPCStationAuth(String devId, Business.ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams(API_IPC_STATION_AUTHORIZE, "1.0");
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    
    public void getAPStatus(String deviceId, Business.ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams(API_AP_STATUS_GET, "1.0");
        apiParams.putPostData("devId", deviceId);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, listener);
    }


    
    public void requestThirdIntegration(Long homeId, Business.ResultListener<ArrayList<ThirdIntegrationBean>> listener) {
        ApiParams apiParams = new ApiParams(API_LIFT_SOLUTION, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("homeId", homeId);
        asyncArrayList(apiParams, ThirdIntegrationBean.class, listener);
    }

    
    public void getThirdPartyInfo(Business.ResultListener<ArrayList<ThirdIntegrationBean>> listener) {
        ApiParams apiParams = new ApiParams(API_CLOUD_THIRD_PARTY_INFO, "1.0");
        // Sends a fixed source value of 1 and no homeId, unlike requestThirdIntegration, although
        // both parse into ThirdIntegrationBean lists.
        apiParams.putPostData("source", 1);
        apiParams.setSessionRequire(true);
        asyncArrayList(apiParams, ThirdIntegrationBean.class, listener);
    }

    
    /**
     * No session flag is set and no result class is passed; the listener receives a JSONObject.
     */
    public void getDeviceFreeze(String devId, Business.ResultListener<JSONObject> listener) {
        ApiParams apiParams = new ApiParams(API_GET_PRODUCT_FREEZE, "1.0");
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, listener);
    }

    
    public void getShareDevFromInfo(String resId, Business.ResultListener<ShareInfoBean> listener) {
        L.d(TAG, "--devId--" + resId);
        ApiParams apiParams = new ApiParams(API_SHARE_DEV_FROM, "1.0");
        apiParams.putPostData("resId", resId);
        asyncRequest(apiParams, ShareInfoBean.class, listener);
    }

    
    public void removeShareDev(String resId, Business.ResultListener<Boolean> listener) {
        L.d(TAG, "--devId--" + resId);
        ApiParams apiParams = new ApiParams(API_REMOVE_SHARE_DEV, "1.0");
        apiParams.putPostData("resId", resId);
        // Uses the dedicated asyncRequestBoolean helper, while getIPCStationAuth gets its Boolean
        // through asyncRequest with Boolean.class.
        asyncRequestBoolean(apiParams, listener);
    }


}
