package com.calverex.smart.camera.middleware;

import com.calverex.smart.ipc.messagecenter.bean.AITagBean;

import java.util.ArrayList;
import java.util.List;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

/** Hands the AI message tags the cloud answers to the caller. */
public final class AITagsCallback implements Business.ResultListener<ArrayList<AITagBean>> {
    private final IThingResultCallback<List<AITagBean>> callback;

    public AITagsCallback(IThingResultCallback<List<AITagBean>> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, ArrayList<AITagBean> bizResult, String apiName) {
        if (callback != null) {
            callback.onError(bizResponse == null ? null : bizResponse.getErrorCode(), bizResponse == null ? null : bizResponse.getErrorMsg());
        }
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, ArrayList<AITagBean> bizResult, String apiName) {
        if (callback != null) {
            callback.onSuccess(bizResult);
        }
    }
}
