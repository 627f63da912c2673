/*
 * Handles the result of the cloud secret request. On success it stores the response's encryptKey
 * in the manager's cachedSecret and hands that value to the callback. On failure it reports an
 * error code and message to the same callback. The manager and the callback are fixed at
 * construction.
 */
package com.calverex.smart.camera.middleware;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class CloudSecretResultListener implements Business.ResultListener {
    public final IThingResultCallback callback;
    public final CloudSecretManager manager;

    public CloudSecretResultListener(CloudSecretManager cloudSecretManager, IThingResultCallback cloudSecretCallback) {
        this.manager = cloudSecretManager;
        this.callback = cloudSecretCallback;
    }

    @Override
    public void onFailure(BusinessResponse businessResponse, Object bizResult, String apiName) {
        JSONObject data = (JSONObject) bizResult;
        // These defaults are used only when the response object is null; otherwise the response's
        // own code and message replace them.
        String errorCode = String.valueOf(-1301);
        IThingResultCallback resultCallback = this.callback;
        String errorMsg = "getCloudSecret error";
        if (businessResponse != null) {
            errorCode = businessResponse.getErrorCode();
            errorMsg = businessResponse.getErrorMsg();
        }
        resultCallback.onError(errorCode, errorMsg);
    }

    @Override
    public void onSuccess(BusinessResponse businessResponse, Object bizResult, String apiName) {
        JSONObject data = (JSONObject) bizResult;
        CloudSecretManager cloudSecretManager = this.manager;
        // bizResult must be a non-null JSONObject, or getString throws here.
        String encryptKey = data.getString("encryptKey");
        // The key is written to the manager first, so the callback receives the value now cached
        // there.
        cloudSecretManager.cachedSecret = encryptKey;
        this.callback.onSuccess(this.manager.cachedSecret);
    }
}
