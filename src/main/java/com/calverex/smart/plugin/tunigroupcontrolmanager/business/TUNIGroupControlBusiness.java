/*
 * Builds and sends three asynchronous, session-bound network requests: reading a device property,
 * saving one, and counting a group's standard data points by code. Each method fills a parameter
 * object with an API name and version, adds its own fields and passes it to the inherited
 * asyncRequest. It also passes the class that the response is parsed into, so results arrive only
 * through the given listener.
 */
package com.calverex.smart.plugin.tunigroupcontrolmanager.business;

import app.bluetooth.receiver.TextJoiner;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;

import app.text.LogUtils;

import java.util.Map;

public class TUNIGroupControlBusiness extends Business {
    private static final String THING_DEVICE_PROPERTY_GET = "s.m.dev.property.get";
    private static final String THING_SAVE_DEVICE_PROPERTY = "s.m.dev.property.save";
    private static final String API_GROUP_DP_COUNT = "thing.m.device.group.standard.dp.count";

    public void getDeviceProperty(int bizType, String devId,
                                            ResultListener<Map> listener) {
        // The devId key and value go to the helper that creates the params, and bizType is then
        // added as post data.
        ThingApiParams apiParams = TextJoiner.createParams(THING_DEVICE_PROPERTY_GET, "2.0", "devId", devId);
        apiParams.putPostData("bizType", bizType);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Map.class, listener);
    }

    public void saveDeviceProperty(int bizType, String devId, String code, String value,
                                              ResultListener<Boolean> listener) {
        ThingApiParams apiParams = TextJoiner.createParams(THING_SAVE_DEVICE_PROPERTY, "2.0", "devId", devId);
        apiParams.putPostData("bizType", bizType);
        apiParams.putPostData("code", code);
        apiParams.putPostData("value", value);
        apiParams.setSessionRequire(true);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void getGroupDpCountByDpCode(long groupId, String dpCodes,
                                                  ResultListener<Integer> listener) {
        // Here the third argument of the factory sets the session requirement, rather than a later
        // setSessionRequire call as in the two property methods.
        ApiParams apiParams = LogUtils.createSessionApiParams(API_GROUP_DP_COUNT, "1.0", true);
        TextJoiner.putIdParams(groupId, apiParams, "groupId", "dpCode", dpCodes);
        asyncRequest(apiParams, Integer.class, listener);
    }
}
