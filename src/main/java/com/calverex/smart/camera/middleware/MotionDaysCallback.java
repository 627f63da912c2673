package com.calverex.smart.camera.middleware;

import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/** Hands the days of a month with messages (the cloud's array of day texts) to the caller. */
public final class MotionDaysCallback implements Business.ResultListener<JSONArray> {
    private final IThingResultCallback<List<String>> callback;

    public MotionDaysCallback(IThingResultCallback<List<String>> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, JSONArray bizResult, String apiName) {
        if (callback != null) {
            callback.onError(bizResponse == null ? null : bizResponse.getErrorCode(), bizResponse == null ? null : bizResponse.getErrorMsg());
        }
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, JSONArray bizResult, String apiName) {
        if (callback != null) {
            callback.onSuccess(bizResult == null ? new ArrayList<>() : bizResult.toJavaList(String.class));
        }
    }
}
