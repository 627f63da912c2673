/*
 * Issues an asynchronous request named by GET_FAMILY_BY_DEVICE at version 1.0, sending the given
 * device id as devId and delivering the reply to the listener as a GroupBean.
 */
package com.calverex.smart.pushcenter.Business;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.pushcenter.bean.GroupBean;

import kotlin.collections.a_2;

public class PushAlarmBusiness extends Business {
    public static final String GET_FAMILY_BY_DEVICE = "thing.m.device.family.get";

    public void getFamilyByDevice(String str, Business.ResultListener<GroupBean> resultListener) {
        asyncRequest(a_2.g(GET_FAMILY_BY_DEVICE, "1.0", true, "devId", str), GroupBean.class, resultListener);
    }
}
