package com.calverex.smart.home.sdk;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.api.IThingRoom;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/** One room: moves devices into and out of it through the cloud and in the SDK's data. */
class ThingRoom extends Business implements IThingRoom {
    static final String API_ROOM_DEVICE_ADD = "thing.m.room.dev.add";
    static final String API_ROOM_DEVICE_REMOVE = "thing.m.room.dev.remove";
    static final String API_ROOM_GROUP_ADD = "thing.m.room.group.add";
    static final String API_ROOM_GROUP_REMOVE = "thing.m.room.group.remove";
    static final String API_ROOM_RELATION_SAVE = "thing.m.room.relation.save";
    private final long mRoomId;
    private final ThingHomeDataCache mCache;

    ThingRoom(long roomId, ThingHomeDataCache cache) {
        mRoomId = roomId;
        mCache = cache;
    }

    @Override
    public void addDevice(String devId, IResultCallback callback) {
        move(API_ROOM_DEVICE_ADD, devId, mRoomId, callback);
    }

    @Override
    public void removeDevice(String devId, IResultCallback callback) {
        move(API_ROOM_DEVICE_REMOVE, devId, 0, callback);
    }

    @Override
    public void addGroup(final long groupId, final IResultCallback callback) {
        moveGroup(API_ROOM_GROUP_ADD, groupId, mRoomId, callback);
    }

    @Override
    public void removeGroup(long groupId, IResultCallback callback) {
        moveGroup(API_ROOM_GROUP_REMOVE, groupId, 0, callback);
    }

    private void moveGroup(String api, final long groupId, final long newRoomId, final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.setSessionRequire(true);
        params.putPostData("roomId", mRoomId);
        params.putPostData("groupId", groupId);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                GroupBean group = mCache.getGroupBean(groupId);
                if (group != null) group.setRoomId(newRoomId);
                if (callback != null) callback.onSuccess();
            }
        });
    }

    @Override
    public void addDeviceGroup(final java.util.List<com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean> list, final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_ROOM_RELATION_SAVE, "1.0");
        params.setSessionRequire(true);
        params.putPostData("roomId", mRoomId);
        params.putPostData("list", com.alibaba.fastjson.JSON.toJSONString(list));
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                for (com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean item : list) {
                    if (item.getType() == com.calverex.smart.interior.enums.BizParentTypeEnum.DEVICE.getType()) {
                        DeviceBean device = mCache.getDeviceBean(item.getId());
                        if (device != null) {
                            device.setRoomId(mRoomId);
                            mCache.tellDeviceRoomChanged(device, mRoomId);
                        }
                    } else {
                        try {
                            GroupBean group = mCache.getGroupBean(Long.parseLong(item.getId()));
                            if (group != null) group.setRoomId(mRoomId);
                        } catch (NumberFormatException ignored) {
                            // not a group id
                        }
                    }
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }

    private void move(String api, final String devId, final long newRoomId, final IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(api, "1.0");
        params.setSessionRequire(true);
        params.putPostData("roomId", mRoomId);
        params.putPostData("devId", devId);
        asyncRequestBoolean(params, new ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String apiName) {
                DeviceBean device = mCache.getDeviceBean(devId);
                if (device != null) {
                    device.setRoomId(newRoomId);
                    mCache.tellDeviceRoomChanged(device, newRoomId);
                }
                if (callback != null) callback.onSuccess();
            }
        });
    }
}
