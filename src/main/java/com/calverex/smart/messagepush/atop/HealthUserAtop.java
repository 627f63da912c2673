package com.calverex.smart.messagepush.atop;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.messagepush.api.bean.HealthUserInfo;

/**
 * 健康用户信息
 */
public class HealthUserAtop extends Business {

    private static final String API_HEALTH_USER_INFO = "thing.m.health.user.info.get";

    /** The signed-in user's health profile (height, weight). */
    public void getHealthUserInfo(ResultListener<HealthUserInfo> resultListener) {
        ThingApiParams apiParam = new ThingApiParams(API_HEALTH_USER_INFO, "1.0", true);
        asyncRequest(apiParam, HealthUserInfo.class, resultListener);
    }
}
