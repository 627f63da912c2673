package com.calverex.smart.home.sdk;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingPush;
import com.calverex.smart.sdk.bean.push.PushStatusBean;
import com.calverex.smart.sdk.bean.push.PushType;

/** The user's push settings, read from and written to the cloud. */
class ThingPush extends Business implements IThingPush {
    static final String API_DEVICE_REGISTER = "thing.m.push.device.register";
    static final String API_STATUS_GET = "thing.m.push.status.get";
    static final String API_STATUS_SET = "thing.m.push.status.set";
    static final String API_TYPE_STATUS_GET = "thing.m.push.type.status.get";
    static final String API_TYPE_STATUS_SET = "thing.m.push.type.status.set";
    static final String API_NON_REPEAT_SET = "thing.m.push.type.nonrepeat.set";

    private static ThingApiParams params(String api) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.setSessionRequire(true);
        return params;
    }

    private <T> ResultListener<T> answer(final IThingDataCallback<T> callback) {
        return new ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, T bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName) {
                if (callback != null) callback.onSuccess(bizResult);
            }
        };
    }

    @Override
    public void registerDevice(String token, String pushProvider, final IResultCallback callback) {
        ThingApiParams params = params(API_DEVICE_REGISTER);
        params.putPostData("deviceToken", token);
        params.putPostData("provider", pushProvider);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onSuccess();
            }
        });
    }

    @Override
    public void getPushStatus(final IThingResultCallback<PushStatusBean> callback) {
        asyncRequest(params(API_STATUS_GET), PushStatusBean.class, new ResultListener<PushStatusBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, PushStatusBean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, PushStatusBean bizResult, String apiName) {
                if (callback != null) callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void setPushStatus(boolean open, IThingDataCallback<Boolean> callback) {
        ThingApiParams params = params(API_STATUS_SET);
        params.putPostData("open", open);
        asyncRequestBoolean(params, answer(callback));
    }

    @Override
    public void getPushStatusByType(PushType type, IThingDataCallback<Boolean> callback) {
        ThingApiParams params = params(API_TYPE_STATUS_GET);
        params.putPostData("type", type.getType());
        asyncRequestBoolean(params, answer(callback));
    }

    @Override
    public void setPushStatusByType(PushType type, boolean open, IThingDataCallback<Boolean> callback) {
        ThingApiParams params = params(API_TYPE_STATUS_SET);
        params.putPostData("type", type.getType());
        params.putPostData("open", open);
        asyncRequestBoolean(params, answer(callback));
    }

    @Override
    public void setNonRepeatRemindByType(PushType type, int minutes, IThingDataCallback<Boolean> callback) {
        ThingApiParams params = params(API_NON_REPEAT_SET);
        params.putPostData("type", type.getType());
        params.putPostData("minutes", minutes);
        asyncRequestBoolean(params, answer(callback));
    }
}
