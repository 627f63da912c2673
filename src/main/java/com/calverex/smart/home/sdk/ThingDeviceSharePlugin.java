package com.calverex.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.api.IThingDeviceSharePlugin;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.List;

/** The SDK's device sharing plugin: shares made, ended and given back through the cloud. */
public final class ThingDeviceSharePlugin implements IThingDeviceSharePlugin {
    private final IThingHomeDeviceShare mShare = new DeviceShare();

    @Override
    public IThingHomeDeviceShare getShareInstance() {
        return mShare;
    }

    private static final class DeviceShare implements IThingHomeDeviceShare {

        @Override
        public void removeReceivedDevShare(String devId, IResultCallback callback) {
            ThingApiParams params = new ThingApiParams("thing.m.sharing.sharer.remove.res", "1.0");
            params.putPostData("resId", devId);
            params.putPostData("resType", 1);
            send(params, callback);
        }

        @Override
        public void shareDevicesWithAccount(long homeId, String countryCode, String account, List<String> devIds, IResultCallback callback) {
            ThingApiParams params = new ThingApiParams("thing.m.device.share.account.add", "1.0");
            params.putPostData("homeId", homeId);
            params.putPostData("countryCode", countryCode);
            params.putPostData("userAccount", account);
            params.putPostData("devIds", JSON.toJSONString(devIds));
            send(params, callback);
        }

        @Override
        public void shareGroupWithAccount(long homeId, String countryCode, String account, long groupId, IResultCallback callback) {
            ThingApiParams params = new ThingApiParams("thing.m.group.share.account.add", "1.0");
            params.putPostData("homeId", homeId);
            params.putPostData("countryCode", countryCode);
            params.putPostData("userAccount", account);
            params.putPostData("groupId", groupId);
            send(params, callback);
        }

        @Override
        public void disableDevShare(String devId, long relationId, IResultCallback callback) {
            ThingApiParams params = new ThingApiParams("thing.m.device.share.disable", "1.0");
            params.putPostData("devId", devId);
            params.putPostData("relationId", relationId);
            send(params, callback);
        }

        @Override
        public void addShareWithMemberId(long memberId, List<String> devIds, IResultCallback callback) {
            ThingApiParams params = new ThingApiParams("thing.m.device.share.member.add", "1.0");
            params.putPostData("memberId", memberId);
            params.putPostData("devIds", JSON.toJSONString(devIds));
            send(params, callback);
        }

        @Override
        public void queryMemberSharedDevIds(long memberId, IThingResultCallback<List<String>> callback) {
            ThingApiParams params = new ThingApiParams("thing.m.device.share.member.devices", "1.0");
            params.putPostData("memberId", memberId);
            list(params, String.class, callback);
        }

        @Override
        public void queryUserShareList(long homeId, IThingResultCallback<List<SharedUserInfoBean>> callback) {
            ThingApiParams params = new ThingApiParams("thing.m.device.share.member.list", "1.0");
            params.putPostData("homeId", homeId);
            list(params, SharedUserInfoBean.class, callback);
        }

        @Override
        public void queryShareReceivedUserList(long homeId, IThingResultCallback<List<SharedUserInfoBean>> callback) {
            ThingApiParams params = new ThingApiParams("thing.m.sharing.sharer.list", "1.0");
            params.putPostData("homeId", homeId);
            list(params, SharedUserInfoBean.class, callback);
        }

        @Override
        public void queryReceivedSharedDevIds(long homeId, long memberId, IThingResultCallback<List<String>> callback) {
            ThingApiParams params = new ThingApiParams("thing.m.sharing.sharer.res.list", "1.0");
            params.putPostData("homeId", homeId);
            params.putPostData("memberId", memberId);
            list(params, String.class, callback);
        }

        @Override
        public void renameShareMember(long memberId, String name, IResultCallback callback) {
            ThingApiParams params = new ThingApiParams("thing.m.device.share.member.rename", "1.0");
            params.putPostData("memberId", memberId);
            params.putPostData("name", name);
            send(params, callback);
        }

        private static <T> void list(ThingApiParams params, Class<T> type, IThingResultCallback<List<T>> callback) {
            new Business().asyncArrayList(params, type, new Business.ResultListener<java.util.ArrayList<T>>() {
                @Override
                public void onFailure(BusinessResponse response, java.util.ArrayList<T> result, String apiName) {
                    callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
                }

                @Override
                public void onSuccess(BusinessResponse response, java.util.ArrayList<T> result, String apiName) {
                    callback.onSuccess(result);
                }
            });
        }

        private static void send(ThingApiParams params, IResultCallback callback) {
            new Business().asyncRequest(params, Boolean.class, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                    if (callback != null) {
                        callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                    if (callback != null) callback.onSuccess();
                }
            });
        }
    }
}
