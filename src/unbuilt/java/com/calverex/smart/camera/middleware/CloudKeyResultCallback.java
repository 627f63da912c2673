/*
 * Receives the cloud status JSON and reports it through a CloudCacheManager reached via
 * holder.requestHolder.request, which also supplies the caller's callback. A null result sets
 * resultCode 10101 and notifies with an empty string. A non-null result caches the JSON text,
 * updates resultCode through updateStatus and passes it to getCloudStatusSuccess.
 */
package com.calverex.smart.camera.middleware;

import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class CloudKeyResultCallback implements IThingResultCallback {
    public final CloudKeyHolder holder;

    public CloudKeyResultCallback(CloudKeyHolder cloudKeyHolder) {
        this.holder = cloudKeyHolder;
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        // Only the error code is forwarded; the message is not passed on.
        this.holder.requestHolder.request.manager.notifyResult(errorCode, this.holder.requestHolder.request.callback);
    }

    @Override
    public void onSuccess(Object result) {
        JSONObject obj = (JSONObject) result;
        if (obj == null) {
            CloudCacheManager manager = this.holder.requestHolder.request.manager;
            manager.resultCode = 10101;
            manager.notifyResult("", this.holder.requestHolder.request.callback);
            return;
        }
        this.holder.requestHolder.request.manager.cachedJson = obj.toJSONString();
        CloudCacheManager cloudCacheManager = this.holder.requestHolder.request.manager;
        cloudCacheManager.resultCode = CloudCacheManager.updateStatus(cloudCacheManager, 1);
        this.holder.requestHolder.request.callback.getCloudStatusSuccess(this.holder.requestHolder.request.manager.resultCode);
    }
}
