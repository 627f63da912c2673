package com.calverex.smart.camera.middleware;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.ipc.messagecenter.bean.CameraMessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a page of a camera's messages to the caller: the cloud answers {datas: [message...]}, asked
 * for once the camera's storage secret (which seals the messages' media) was known.
 */
public final class MessageListCallback implements Business.ResultListener<JSONObject> {
    private final IThingResultCallback<List<CameraMessageBean>> callback;
    private final String secret;

    public MessageListCallback(IThingResultCallback<List<CameraMessageBean>> callback, String secret) {
        this.callback = callback;
        this.secret = secret;
    }

    @Override
    public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
        callback.onError(bizResponse == null ? null : bizResponse.getErrorCode(), bizResponse == null ? null : bizResponse.getErrorMsg());
    }

    @Override
    public void onSuccess(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
        JSONArray datas = bizResult == null ? null : bizResult.getJSONArray("datas");
        callback.onSuccess(datas == null ? new ArrayList<>() : datas.toJavaList(CameraMessageBean.class));
    }
}
