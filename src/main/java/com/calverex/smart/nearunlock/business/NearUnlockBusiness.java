/*
 * Builds session-bound requests to four server APIs for geofence and near-unlock data and passes
 * them to the async helpers inherited from Business, which deliver the result to the caller's
 * ResultListener. Each method creates ThingApiParams with an API name and version "1.0" and marks
 * it as needing a session. It then adds any post data and picks a helper by result shape: a list
 * of LocationInfoBean, a Boolean, or one DpValueBean. No state is kept between calls.
 */
package com.calverex.smart.nearunlock.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.nearunlockapi.bean.DpValueBean;
import com.calverex.smart.nearunlockapi.bean.LocationInfoBean;

import java.util.ArrayList;

/**
 * 基础业务类
 */
public class NearUnlockBusiness extends Business {
    /**
     * API names are the first ThingApiParams argument; every method here pairs its name with
     * version "1.0".
     */
    public static final String GEOFENCE_LIST_BY_UID  = "thing.m.device.geofence.list.by.uid";
    public static final String GEOFENCE_LIST_BY_DEVID  = "thing.m.device.geofence.list.by.devid";
    public static final String GEOFENCE_STATUS_SWITCH  = "thing.m.device.geofence.status.switch";
    public static final String DP_ISSUE_VALUE_GET = "thing.m.device.dp.issue.value.get";

    /**
     * 获取当前用户的下的地理围栏信息
     */
    public void getCurUserGeoFenceInfo(ResultListener<ArrayList<LocationInfoBean>> listener) {
        ThingApiParams thingApiParams = new ThingApiParams(GEOFENCE_LIST_BY_UID, "1.0");
        thingApiParams.setSessionRequire(true);
        // No post data is added, so the request carries only the session; asyncArrayList parses
        // the response into a list of LocationInfoBean.
        asyncArrayList(thingApiParams, LocationInfoBean.class, listener);
    }

    /**
     * 获取指定设备的的地理围栏信息
     */
    public void getDevGeoFenceInfo(String devId, ResultListener<ArrayList<LocationInfoBean>> listener) {
        ThingApiParams thingApiParams = new ThingApiParams(GEOFENCE_LIST_BY_DEVID, "1.0");
        thingApiParams.setSessionRequire(true);
        thingApiParams.putPostData("devId", devId);
        asyncArrayList(thingApiParams, LocationInfoBean.class, listener);
    }

    /**
     * 切换指定设备的的地理围栏开关
     */
    public void changeGeoFenceSwitch(String devId, boolean targetStatus, ResultListener<Boolean> listener) {
        ThingApiParams thingApiParams = new ThingApiParams(GEOFENCE_STATUS_SWITCH, "1.0");
        thingApiParams.setSessionRequire(true);
        // This API takes the device id under the key "id", while the other calls in this class use
        // "devId".
        thingApiParams.putPostData("id", devId);
        thingApiParams.putPostData("targetStatus", targetStatus);
        asyncRequestBoolean(thingApiParams, listener);
    }

    /**
     * 获取当前 devId 对应的 DP 配置数据
     */
    public void getUnlockPassKey(String devId, ResultListener<DpValueBean> listener) {
        ThingApiParams thingApiParams = new ThingApiParams(DP_ISSUE_VALUE_GET, "1.0");
        thingApiParams.setSessionRequire(true);
        thingApiParams.putPostData("devId", devId);
        // The data point code is fixed, so every call asks for the value of "ble_unlock_check"
        // only, whatever device is passed.
        thingApiParams.putPostData("dpCode", "ble_unlock_check");
        asyncRequest(thingApiParams, DpValueBean.class, listener);
    }

}
