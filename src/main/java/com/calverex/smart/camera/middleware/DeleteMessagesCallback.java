package com.calverex.smart.camera.middleware;


import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/** Hands the cloud's answer to a message delete to the caller. */
public final class DeleteMessagesCallback implements Business.ResultListener<Boolean> {
    private final IThingResultCallback<Boolean> callback;

    public DeleteMessagesCallback(IThingResultCallback<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
        if (callback != null) {
            callback.onError(bizResponse == null ? null : bizResponse.getErrorCode(), bizResponse == null ? null : bizResponse.getErrorMsg());
        }
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
        if (callback != null) {
            callback.onSuccess(bizResult);
        }
    }
}
