/*
 * Requests a device's family group from the API named by GET_FAMILY_BY_DEVICE, version 1.0, with
 * the device id in the post data and a session required. The GroupBean result is delivered to the
 * listener asynchronously.
 */
package com.calverex.smart.commonbiz.shortcut.device.domain.business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.commonbiz.shortcut.device.domain.model.GroupBean;

public class DeviceBusiness extends Business {
    private static final String GET_FAMILY_BY_DEVICE = "thing.m.device.family.get";

    public void getFamilyByDevice(String devId, Business.ResultListener<GroupBean> listener) {
        ThingApiParams apiParams = new ThingApiParams(GET_FAMILY_BY_DEVICE, "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devId);
        asyncRequest(apiParams, GroupBean.class, listener);
    }
}
