package com.calverex.smart.event.stat;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics SDK: events are sent to the cloud (API thing.m.app.stat.event.report) with their
 * id, type, category and parameters.
 */
public class ThingStatSdk {
    private static final String TAG = "ThingStatSdk";
    static final String API_EVENT_REPORT = "thing.m.app.stat.event.report";
    private static final ThingStatSdk INSTANCE = new ThingStatSdk();
    private final Business mBusiness = new Business();

    public static ThingStatSdk getInstance() {
        return INSTANCE;
    }

    /** A page or click event, reported by its id alone. */
    public void event(String eventId) {
        reportEvent(eventId, null, null, null, false);
    }

    public void reportEvent(String eventId, String eventType, String category, Map<String, Object> params, boolean realTime) {
        ThingApiParams apiParams = new ThingApiParams(API_EVENT_REPORT, "1.0");
        apiParams.putPostData("eventId", eventId);
        apiParams.putPostData("eventType", eventType);
        apiParams.putPostData("category", category);
        apiParams.putPostData("params", params == null ? new HashMap<String, Object>() : params);
        apiParams.putPostData("realTime", realTime);
        mBusiness.asyncRequestBoolean(apiParams, new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                L.w(TAG, "event " + eventId + " not reported: " + bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
            }
        });
    }
}
