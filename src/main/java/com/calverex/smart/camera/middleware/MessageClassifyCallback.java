package com.calverex.smart.camera.middleware;

import com.calverex.smart.ipc.messagecenter.bean.CameraMessageClassifyBean;

import java.util.ArrayList;
import java.util.List;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/** Hands the message classes the cloud answers to the caller. */
public final class MessageClassifyCallback implements Business.ResultListener<ArrayList<CameraMessageClassifyBean>> {
    private final IThingResultCallback<List<CameraMessageClassifyBean>> callback;

    public MessageClassifyCallback(IThingResultCallback<List<CameraMessageClassifyBean>> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, ArrayList<CameraMessageClassifyBean> bizResult, String apiName) {
        if (callback != null) {
            callback.onError(bizResponse == null ? null : bizResponse.getErrorCode(), bizResponse == null ? null : bizResponse.getErrorMsg());
        }
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, ArrayList<CameraMessageClassifyBean> bizResult, String apiName) {
        if (callback != null) {
            callback.onSuccess(bizResult);
        }
    }
}
