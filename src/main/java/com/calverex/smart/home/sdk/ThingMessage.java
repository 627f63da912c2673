package com.calverex.smart.home.sdk;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.bean.MessageHasNew;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingMessage;
import com.calverex.smart.sdk.bean.message.DeviceAlarmNotDisturbVO;
import com.calverex.smart.sdk.bean.message.MessageBean;
import com.calverex.smart.sdk.bean.message.NodisturbDevicesBean;

import java.util.ArrayList;
import java.util.List;

/** The account's message centre, asked of the cloud. */
class ThingMessage extends Business implements IThingMessage {
    static final String API_MESSAGE_NEW = "thing.m.msg.remind.new";
    static final String API_MESSAGE_LIST = "thing.m.msg.list";
    static final String API_MESSAGE_REMOVE = "thing.m.msg.remove";
    static final String API_DND_SETTING_GET = "thing.m.push.dnd.setting.get";
    static final String API_DND_SETTING_SET = "thing.m.push.dnd.setting.set";
    static final String API_DND_LIST = "thing.m.push.dnd.list";
    static final String API_DND_DEVICE_LIST = "thing.m.push.dnd.device.list";
    static final String API_DND_ADD = "thing.m.push.dnd.add";
    static final String API_DND_UPDATE = "thing.m.push.dnd.update";
    static final String API_DND_REMOVE = "thing.m.push.dnd.remove";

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
    @Override
    public void getDeviceDNDSetting(final IThingDataCallback<Boolean> callback) {
        ThingApiParams params = new ThingApiParams(API_DND_SETTING_GET, "1.0");
        params.setSessionRequire(true);
        asyncRequestBoolean(params, dataListener(callback));
    }

    @Override
    public void setDeviceDNDSetting(boolean open, final IThingDataCallback<Boolean> callback) {
        ThingApiParams params = new ThingApiParams(API_DND_SETTING_SET, "1.0");
        params.setSessionRequire(true);
        params.putPostData("open", open);
        asyncRequestBoolean(params, dataListener(callback));
    }

    @Override
    public void getDNDList(final IThingDataCallback<ArrayList<DeviceAlarmNotDisturbVO>> callback) {
        ThingApiParams params = new ThingApiParams(API_DND_LIST, "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, DeviceAlarmNotDisturbVO.class, dataListener(callback));
    }

    @Override
    public void getDNDDeviceList(final IThingDataCallback<ArrayList<NodisturbDevicesBean>> callback) {
        ThingApiParams params = new ThingApiParams(API_DND_DEVICE_LIST, "1.0");
        params.setSessionRequire(true);
        asyncArrayList(params, NodisturbDevicesBean.class, dataListener(callback));
    }

    @Override
    public void addDNDWithStartTime(String startTime, String endTime, String devIds, String loops, final IThingDataCallback<Long> callback) {
        ThingApiParams params = new ThingApiParams(API_DND_ADD, "1.0");
        params.setSessionRequire(true);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("devIds", devIds);
        params.putPostData("loops", loops);
        asyncRequest(params, Long.class, dataListener(callback));
    }

    @Override
    public void modifyDNDWithTimerId(long timerId, String startTime, String endTime, String devIds, String loops, final IThingDataCallback<Boolean> callback) {
        ThingApiParams params = new ThingApiParams(API_DND_UPDATE, "1.0");
        params.setSessionRequire(true);
        params.putPostData("id", timerId);
        params.putPostData("startTime", startTime);
        params.putPostData("endTime", endTime);
        params.putPostData("devIds", devIds);
        params.putPostData("loops", loops);
        asyncRequestBoolean(params, dataListener(callback));
    }

    @Override
    public void removeDNDWithTimerId(long timerId, final IThingDataCallback<Boolean> callback) {
        ThingApiParams params = new ThingApiParams(API_DND_REMOVE, "1.0");
        params.setSessionRequire(true);
        params.putPostData("id", timerId);
        asyncRequestBoolean(params, dataListener(callback));
    }

    private static <T> ResultListener<T> dataListener(final IThingDataCallback<T> callback) {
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
}
