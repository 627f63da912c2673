package com.calverex.smart.camera.middleware;


import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/** Hands the picture of a camera's latest message to the caller. */
public final class LatestImageCallback implements Business.ResultListener<String> {
    private final IThingResultCallback<String> callback;

    public LatestImageCallback(IThingResultCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, String bizResult, String apiName) {
        if (callback != null) {
            callback.onError(bizResponse == null ? null : bizResponse.getErrorCode(), bizResponse == null ? null : bizResponse.getErrorMsg());
        }
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, String bizResult, String apiName) {
        if (callback != null) {
            callback.onSuccess(bizResult);
        }
    }
}
