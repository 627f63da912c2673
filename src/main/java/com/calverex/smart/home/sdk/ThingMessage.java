package com.calverex.smart.home.sdk;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMessage;

/** The account's message centre, asked of the cloud. */
class ThingMessage extends Business implements IThingMessage {
    static final String API_MESSAGE_NEW = "thing.m.msg.remind.new";

    @Override
    public void requestMessageNew(final IThingDataCallback<MessageHasNew> callback) {
        ThingApiParams params = new ThingApiParams(API_MESSAGE_NEW, "1.0");
        params.setSessionRequire(true);
        asyncRequest(params, MessageHasNew.class, new ResultListener<MessageHasNew>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, MessageHasNew bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, MessageHasNew bizResult, String apiName) {
                if (callback != null) callback.onSuccess(bizResult != null ? bizResult : new MessageHasNew());
            }
        });
    }
}
