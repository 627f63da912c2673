/*
 * Reads and saves device properties through two server APIs. Each operation has two overloads: a
 * version "2.0" request keyed by devId with a bizType, and a version "1.0" request keyed by gwId
 * with devId in the post data. Every request needs a session and returns its result asynchronously
 * to the given listener.
 */
package com.calverex.smart.rnplugin.trctpanelmanager.business;

import app.bluetooth.receiver.TextJoiner;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

import java.util.Map;

public class RNPanelBusiness extends Business {
    /**
     * Both getDeviceProperty overloads use this API name and differ only in version and
     * parameters.
     */
    private static final String THING_DEVICE_PROPERTY_GET = "s.m.dev.property.get";
    private static final String THING_SAVE_DEVICE_PROPERTY = "s.m.dev.property.save";

    /**
     * Java picks this overload when the first argument is an int; the device id goes in as the id
     * parameter and bizType goes in the post data.
     */
    public void getDeviceProperty(int bizType, String devId, ResultListener<Map> resultListener) {
        ThingApiParams apiParams = TextJoiner.createParams(THING_DEVICE_PROPERTY_GET, "2.0", "devId", devId);
        apiParams.putPostData("bizType", bizType);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Map.class, resultListener);
    }

    /**
     * key is sent as "code" and value as "value", both as strings; the listener gets a Boolean.
     */
    public void saveDeviceProperty(int bizType,String devId,String key,String value,ResultListener<Boolean> resultListener){
        ThingApiParams apiParams = TextJoiner.createParams(THING_SAVE_DEVICE_PROPERTY, "2.0", "devId", devId);
        apiParams.putPostData("bizType", bizType);
        apiParams.putPostData("code",key);
        apiParams.putPostData("value",value);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

    /**
     * The String-first overload uses version "1.0", identifies the request by gwId and adds devId
     * to the post data.
     */
    public void getDeviceProperty(String gwId, String devId, ResultListener<Map> resultListener) {
        ThingApiParams apiParams = TextJoiner.createParams(THING_DEVICE_PROPERTY_GET, "1.0", "gwId", gwId);
        apiParams.putPostData("devId", devId);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Map.class, resultListener);
    }

    public void saveDeviceProperty(String gwId, String devId, String key, String value, ResultListener<Boolean> resultListener){
        ThingApiParams apiParams = TextJoiner.createParams(THING_SAVE_DEVICE_PROPERTY, "1.0", "gwId", gwId);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("code",key);
        apiParams.putPostData("value",value);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, resultListener);
    }

}
