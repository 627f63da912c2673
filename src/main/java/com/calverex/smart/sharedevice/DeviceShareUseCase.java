package com.calverex.smart.sharedevice;

import com.calverex.smart.android.base.ApiParams;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.device.share.bean.SharedUserInfoListBean;
import com.calverex.smart.home.sdk.bean.SharedUserInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sharedevice.api.IDeviceShareUseCase;

import java.util.ArrayList;

import share.ShareManagerImpl;

/**
 * The share pages' steps: device ones through the share manager, group ones straight to the
 * cloud. Every answer goes to the caller's callback, a failure with the cloud's code and message.
 */
public class DeviceShareUseCase implements IDeviceShareUseCase {
    private final ShareManagerImpl mShareManager = new ShareManagerImpl();
    private final Business mBusiness = new Business();

    @Override
    public void checkDeviceSupportShare(String resId, int resType, IThingResultCallback<Boolean> callback) {
        mShareManager.checkDeviceIsSupportShare(resId, resType, result(callback));
    }

    @Override
    public void getDeviceLeftShareCount(String resId, int resType, IThingResultCallback<Long> callback) {
        mShareManager.querySharedCount(resId, resType, result(callback));
    }

    @Override
    public void getDevSharedUserList(String resId, int resType, int page, int pageSize, IThingResultCallback<SharedUserInfoListBean> callback) {
        mShareManager.queryDeviceSharedUserList(resId, resType, page, pageSize, result(callback));
    }

    @Override
    public void updateSharedUserInfo(long relationId, String resId, int resType, int shareMode, long endTime, IResultCallback callback) {
        mShareManager.updateSharedDeadline(relationId, resId, resType, shareMode, endTime, done(callback));
    }

    @Override
    public void getGroupSharedUserList(long groupId, IThingResultCallback<java.util.List<SharedUserInfoBean>> callback) {
        ApiParams params = new ApiParams("thing.m.group.share.user.list", "1.0");
        params.putPostData("groupId", groupId);
        mBusiness.asyncArrayList(params, SharedUserInfoBean.class, new Business.ResultListener<ArrayList<SharedUserInfoBean>>() {
            @Override
            public void onFailure(BusinessResponse response, ArrayList<SharedUserInfoBean> result, String apiName) {
                callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<SharedUserInfoBean> result, String apiName) {
                callback.onSuccess(result == null ? new ArrayList<>() : result);
            }
        });
    }

    @Override
    public void removeGroupUserShare(long groupId, long relationId, IResultCallback callback) {
        ApiParams params = new ApiParams("thing.m.group.share.user.remove", "1.0");
        params.putPostData("groupId", groupId);
        params.putPostData("relationId", relationId);
        mBusiness.asyncRequest(params, Boolean.class, done(callback));
    }

    private static <T> Business.ResultListener<T> result(IThingResultCallback<T> callback) {
        return new Business.ResultListener<T>() {
            @Override
            public void onFailure(BusinessResponse response, T result, String apiName) {
                callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, T result, String apiName) {
                callback.onSuccess(result);
            }
        };
    }

    private static Business.ResultListener<Boolean> done(IResultCallback callback) {
        return new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse response, Boolean result, String apiName) {
                callback.onError(response == null ? null : response.getErrorCode(), response == null ? null : response.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse response, Boolean result, String apiName) {
                callback.onSuccess();
            }
        };
    }
}
