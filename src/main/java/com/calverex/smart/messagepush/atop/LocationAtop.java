/*
 * Sends location, sport and health data for a device to remote APIs, one asynchronous request per
 * method. Each method builds a ThingApiParams through a_2.g from an API name constant, a version
 * string, true and one leading key/value pair. It then adds the remaining fields with putPostData
 * and passes the parameters to asyncRequest with the result class the listener expects. Nothing is
 * stored between calls, so the methods can be called in any order, and results arrive only through
 * the ResultListener.
 */
package com.calverex.smart.messagepush.atop;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.messagepush.api.bean.SportTrendBean;
import com.calverex.smart.messagepush.api.bean.SportTrendPaceBean;

import java.util.List;

import kotlin.collections.a_2;

/**
 * 位置信息
 */
public class LocationAtop extends Business {

    /**
     * API names passed to a_2.g; each constant is used by exactly one method below.
     */
    private static final String API_CONTROL_SPORT_STATUS = "thing.m.health.sport.device.status";

    private static final String API_DP_REPORT = "thing.m.device.dp.report";

    private static final String API_HEALTH_SAVE_RECORD = "thing.m.health.cloud.app.save.record";

    private static final String API_LOCATION_ADD = "thing.m.trip.outdoors.location.add";

    private static final String API_LOCATION_BATCH_SAVE = "m.outdoors.location.batch.save";

    private static final String API_LOCATION_UID_ADD = "thing.m.trip.outdoors.user.location.add";

    private static final String API_REPORT_SPORT_TREND = "thing.m.health.sport.device.data.report";
    private static final String API_REPORT_SPORT_TREND_PACE = "thing.m.health.cloud.band.pace.report";

    /**
     * Sends one location payload tied to a device and its pid; the listener receives the response
     * as a String, not a Boolean.
     */
    public void addLocation(String deviceId, String pid, String payload, ResultListener<String> resultListener) {
        ThingApiParams apiParam = a_2.g(API_LOCATION_ADD, "1.0",
                true, "deviceId", deviceId);
        apiParam.putPostData("pid", pid);
        apiParam.putPostData("payload", payload);
        asyncRequest(apiParam, String.class, resultListener);
    }

    /**
     * Unlike addLocation, carries no device id or pid, only the payload.
     */
    public void addUidLocation(String payload, ResultListener<String> resultListener) {
        ThingApiParams apiParam = a_2.g(API_LOCATION_UID_ADD, "1.0",
                true, "payload", payload);
        asyncRequest(apiParam, String.class, resultListener);
    }

    public void controlSportStatus(String devId, int status, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParam = a_2.g(API_CONTROL_SPORT_STATUS, "1.0",
                true, "devId", devId);
        apiParam.putPostData("status", status);
        asyncRequest(apiParam, Boolean.class, resultListener);
    }

    /**
     * Serializes the whole list into one JSON string with fastjson and stamps the request with the
     * current time in milliseconds; an empty list is still sent, as "[]".
     */
    public void reportSportTrend(String devId, List<SportTrendBean> list, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParam = a_2.g(API_REPORT_SPORT_TREND, "1.0",
                true, "devId", devId);
        apiParam.putPostData("time", Long.valueOf(System.currentTimeMillis()));
        apiParam.putPostData("dataJson", JSON.toJSONString(list));
        asyncRequest(apiParam, Boolean.class, resultListener);
    }

    /**
     * Same list serialization as reportSportTrend, but with no time field.
     */
    public void reportSportTrendPace(String devId, List<SportTrendPaceBean> list, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParam = a_2.g(API_REPORT_SPORT_TREND_PACE, "1.0",
                true, "devId", devId);
        apiParam.putPostData("dataJson", JSON.toJSONString(list));
        asyncRequest(apiParam, Boolean.class, resultListener);
    }

    /**
     * payloads goes out as one string and is not split here; buffer is always true and needSegment
     * always false.
     */
    public void saveBatchLocation(String deviceId, String pid, String payloads, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParam = a_2.g(API_LOCATION_BATCH_SAVE, "1.0",
                true, "deviceId", deviceId);
        apiParam.putPostData("pid", pid);
        apiParam.putPostData("payloads", payloads);
        apiParam.putPostData("buffer", Boolean.TRUE);
        apiParam.putPostData("needSegment", Boolean.FALSE);
        asyncRequest(apiParam, Boolean.class, resultListener);
    }

    /**
     * params is the leading pair given to a_2.g; schemeCode is fixed to "ble_sb".
     */
    public void saveSportReport(String params, String healthType, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParam = a_2.g(API_HEALTH_SAVE_RECORD, "1.0",
                true, "params", params);
        apiParam.putPostData("healthType", healthType);
        apiParam.putPostData("schemeCode", "ble_sb");
        apiParam.putPostData("time", Long.valueOf(System.currentTimeMillis()));
        asyncRequest(apiParam, Boolean.class, resultListener);
    }

    /**
     * The only method in this class that uses version "3.0".
     */
    public void sdtSportDpsReport(String devId, String dps, ResultListener<Boolean> resultListener) {
        ThingApiParams apiParam = a_2.g(API_DP_REPORT, "3.0",
                true, "devId", devId);
        apiParam.putPostData("dps", dps);
        // sn is the current time in whole seconds, while dpsTime is in milliseconds, from a
        // separate clock read; 12345 ms gives sn 12 and dpsTime 12345 if both reads agree.
        apiParam.putPostData("sn", Long.valueOf(System.currentTimeMillis() / 1000));
        apiParam.putPostData("dpsTime", Long.valueOf(System.currentTimeMillis()));
        asyncRequest(apiParam, Boolean.class, resultListener);
    }

}
