/*
 * Fetches the list of time zones and updates the user's time zone on the cloud; each call reports
 * its result asynchronously through a listener.
 */
package com.calverex.smart.personal.core;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.personal.core.bean.TimezoneBean;

import app.text.LogUtils;

import java.util.ArrayList;

class TimezoneBusiness extends Business {
    private static final String API_GET_TIMEZONE_INFO = "thing.m.timezone.list";
    private static final String API_UPDATE_TIMEZONE_INFO = "thing.m.user.timezone.update";

    public TimezoneBusiness() {
    }

    public void requestTimeZone(Business.ResultListener<ArrayList<TimezoneBean>> resultListener) {
        // Each entry of the reply becomes a TimezoneBean in the list.
        asyncArrayList(LogUtils.createSessionApiParams("thing.m.timezone.list", "1.0", true), TimezoneBean.class, resultListener);
    }

    public void updateTimeZone(String str, Business.ResultListener<Boolean> resultListener) {
        // str is posted under "timezoneId", and the reply is parsed as a Boolean through
        // asyncRequest.
        asyncRequest(LogUtils.createApiParams("thing.m.user.timezone.update", "1.0", "timezoneId", str, true), Boolean.class, resultListener);
    }
}
