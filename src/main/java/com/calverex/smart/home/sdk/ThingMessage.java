package com.calverex.smart.home.sdk;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMessage;
import com.calverex.smart.sdk.bean.message.MessageBean;

import java.util.ArrayList;
import java.util.List;

/** The account's message centre, asked of the cloud. */
class ThingMessage extends Business implements IThingMessage {
    static final String API_MESSAGE_NEW = "thing.m.msg.remind.new";
    static final String API_MESSAGE_LIST = "thing.m.msg.list";
    static final String API_MESSAGE_REMOVE = "thing.m.msg.remove";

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

    @Override
    public void getMessageList(int msgType, String msgSrcId, int offset, int limit, final IThingDataCallback<ArrayList<MessageBean>> callback) {
        ThingApiParams params = new ThingApiParams(API_MESSAGE_LIST, "1.0");
        params.setSessionRequire(true);
        params.putPostData("msgType", msgType);
        params.putPostData("msgSrcId", msgSrcId);
        params.putPostData("offset", offset);
        params.putPostData("limit", limit);
        asyncArrayList(params, MessageBean.class, new ResultListener<ArrayList<MessageBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<MessageBean> bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<MessageBean> bizResult, String apiName) {
                if (callback != null) callback.onSuccess(bizResult);
            }
        });
    }

    @Override
    public void deleteMessages(int msgType, List<String> ids, final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_MESSAGE_REMOVE, "1.0");
        params.setSessionRequire(true);
        params.putPostData("msgType", msgType);
        params.putPostData("ids", String.join(",", ids));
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
}
