/*
 * Wraps four message-center server calls for a device: remove, list, classify tags and days by
 * month. Each method builds request parameters from an API name, a version and the given id under
 * one key. It then passes them, with the expected result type and the listener, to an inherited
 * async request. @Keep keeps code shrinkers from removing or renaming the class.
 */
package com.calverex.smart.ipc.messagecenter.business;

import app.bluetooth.receiver.TextJoiner;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.ArrayList;

import kotlin.collections.a_2;

@Keep
@Deprecated
public class CameraMessageBusiness extends Business {
    public void deleteAlarmDetectionMessageList(String devId, ResultListener<Boolean> resultListener) {
        // The id string goes under key "ids", unlike the "json" or "devId" keys used by the other
        // calls.
        asyncRequest(a_2.g("thing.m.msg.remove", "1.0", true, "ids", devId), Boolean.class, resultListener);
    }

    public void getAlarmDetectionMessageList(String devId, ResultListener<JSONObject> resultListener) {
        asyncRequest(TextJoiner.createParams("thing.m.msg.list.by.json", "1.0", "json", devId), resultListener);
    }

    public void queryAlarmDetectionClassify(String devId, ResultListener<ArrayList<CameraMessageClassifyBean>> resultListener) {
        asyncArrayList(TextJoiner.createParams("thing.m.ipc.msg.sort.tag.get", "1.0", "devId", devId), CameraMessageClassifyBean.class, resultListener);
    }

    public void queryAlarmDetectionDaysByMonth(String devId, ResultListener<JSONArray> resultListener) {
        asyncRequest(TextJoiner.createParams("thing.m.msg.days.by.json", "2.0", "json", devId), JSONArray.class, resultListener);
    }
}
