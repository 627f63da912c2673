package com.calverex.smart.home.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.sdk.api.IGroupListener;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Control of one group through the cloud. Data points sent are answered by the cloud with the
 * group's data points after the change; they go into the SDK's data and to the listener.
 */
class ThingGroup extends Business implements IThingGroup {
    static final String API_GROUP_DP_PUBLISH = "thing.m.group.dp.publish";
    static final String API_GROUP_DISMISS = "thing.m.group.dismiss";
    static final String API_GROUP_RENAME = "thing.m.group.name.update";
    static final String API_GROUP_DEVICE_ADD = "thing.m.group.dev.add";
    static final String API_GROUP_DEVICE_REMOVE = "thing.m.group.dev.remove";
    private final long mGroupId;
    private final ThingHomeDataCache mCache;
    private IGroupListener mListener;

    ThingGroup(long groupId, ThingHomeDataCache cache) {
        mGroupId = groupId;
        mCache = cache;
    }

    @Override
    public void publishDps(String dps, final IResultCallback callback) {
        final JSONObject dpsObject;
        try {
            dpsObject = JSON.parseObject(dps);
        } catch (RuntimeException e) {
            if (callback != null) callback.onError("DPS_INVALID", "data points are no JSON object: " + dps);
            return;
        }
        ThingApiParams params = new ThingApiParams(API_GROUP_DP_PUBLISH, "1.0");
        params.setSessionRequire(true);
        params.putPostData("groupId", mGroupId);
        params.putPostData("dps", dpsObject);
        asyncRequest(params, new ResultListener<JSONObject>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, JSONObject bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, JSONObject allDps, String apiName) {
                GroupBean group = mCache.getGroupBean(mGroupId);
                if (group != null && allDps != null) {
                    Map<String, Object> held = group.getDps();
                    if (held == null) {
                        held = new HashMap<>();
                        group.setDps(held);
                    }
                    held.putAll(allDps);
                }
                if (callback != null) callback.onSuccess();
                if (mListener != null) mListener.onDpUpdate(mGroupId, dpsObject.toJSONString());
            }
        });
    }

    @Override
    public void addDevice(String devId, IResultCallback callback) {
        changeMember(API_GROUP_DEVICE_ADD, devId, true, callback);
    }

    @Override
    public void removeDevice(String devId, IResultCallback callback) {
        changeMember(API_GROUP_DEVICE_REMOVE, devId, false, callback);
    }

    private void changeMember(String api, final String devId, final boolean add, final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.setSessionRequire(true);
        params.putPostData("groupId", mGroupId);
        params.putPostData("devId", devId);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                GroupBean group = mCache.getGroupBean(mGroupId);
                if (group != null) {
                    java.util.List<String> devIds = group.getDevIds() == null
                            ? new java.util.ArrayList<>() : new java.util.ArrayList<>(group.getDevIds());
                    devIds.remove(devId);
                    if (add) devIds.add(devId);
                    group.setDevIds(devIds);
                    group.setDeviceBeans(null);
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }

    @Override
    public void registerGroupListener(IGroupListener listener) {
        mListener = listener;
    }

    @Override
    public void unRegisterGroupListener() {
        mListener = null;
    }

    @Override
    public void dismissGroup(final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_GROUP_DISMISS, "1.0");
        params.setSessionRequire(true);
        params.putPostData("groupId", mGroupId);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                mCache.removeGroup(mGroupId);
                if (callback != null) callback.onSuccess();
                if (mListener != null) mListener.onGroupRemoved(mGroupId);
            }
        });
    }

    @Override
    public void renameGroup(final String name, final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_GROUP_RENAME, "1.0");
        params.setSessionRequire(true);
        params.putPostData("groupId", mGroupId);
        params.putPostData("name", name);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                GroupBean group = mCache.getGroupBean(mGroupId);
                if (group != null) group.setName(name);
                if (callback != null) callback.onSuccess();
                if (mListener != null) mListener.onGroupInfoUpdate(mGroupId);
            }
        });
    }

    @Override
    public void onDestroy() {
        mListener = null;
        super.onDestroy();
    }
}
