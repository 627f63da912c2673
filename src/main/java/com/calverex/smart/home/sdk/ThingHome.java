package com.calverex.smart.home.sdk;

import com.calverex.smart.android.network.Business;
import com.calverex.smart.android.network.ThingApiParams;
import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeRoomInfoChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.home.sdk.callback.IThingGetRoomListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingRoomResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/** One home: asks the cloud for its detail and keeps the answer in the SDK's data. */
class ThingHome extends Business implements IThingHome {
    static final String API_HOME_DETAIL = "thing.m.location.get";
    static final String API_ROOM_LIST = "thing.m.room.list";
    static final String API_GROUP_ADD = "thing.m.group.add";
    static final String API_DEVICE_BIND_NEW = "thing.m.location.new.device.bind";
    static final String API_MESH_CREATE = "thing.m.mesh.create";
    static final String API_SIG_MESH_CREATE = "thing.m.sig.mesh.create";
    static final String API_HOME_DISMISS = "thing.m.location.dismiss";
    static final String API_ROOM_ADD = "thing.m.room.add";
    static final String API_ROOM_REMOVE = "thing.m.room.remove";
    private final long mHomeId;
    private final ThingHomeDataCache mCache;

    ThingHome(long homeId, ThingHomeDataCache cache) {
        mHomeId = homeId;
        mCache = cache;
    }

    @Override
    public void getHomeDetail(final IThingHomeResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_HOME_DETAIL, "2.0");
        params.setSessionRequire(true);
        params.setGid(mHomeId);
        params.putPostData("gid", mHomeId);
        asyncRequest(params, HomeBean.class, new ResultListener<HomeBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, HomeBean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, HomeBean home, String apiName) {
                mCache.putHome(home);
                if (callback != null) callback.onSuccess(home);
            }
        });
    }

    @Override
    public void queryRoomList(final IThingGetRoomListCallback callback) {
        ThingApiParams params = new ThingApiParams(API_ROOM_LIST, "1.0");
        params.setSessionRequire(true);
        params.setGid(mHomeId);
        params.putPostData("gid", mHomeId);
        asyncArrayList(params, RoomBean.class, new ResultListener<ArrayList<RoomBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<RoomBean> bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<RoomBean> rooms, String apiName) {
                if (callback != null) callback.onSuccess(rooms);
            }
        });
    }

    @Override
    public void addRoom(String name, final IThingRoomResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_ROOM_ADD, "1.0");
        params.setSessionRequire(true);
        params.setGid(mHomeId);
        params.putPostData("gid", mHomeId);
        params.putPostData("name", name);
        asyncRequest(params, RoomBean.class, new ResultListener<RoomBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, RoomBean bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, RoomBean room, String apiName) {
                if (callback != null) callback.onSuccess(room);
            }
        });
    }

    @Override
    public void removeRoom(long roomId, final com.calverex.smart.sdk.api.IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_ROOM_REMOVE, "1.0");
        params.setSessionRequire(true);
        params.setGid(mHomeId);
        params.putPostData("gid", mHomeId);
        params.putPostData("roomId", roomId);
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
    public void bindNewConfigDevs(List<String> devIds, final com.calverex.smart.sdk.api.IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_DEVICE_BIND_NEW, "1.0");
        params.setSessionRequire(true);
        params.setGid(mHomeId);
        params.putPostData("gid", mHomeId);
        params.putPostData("devIds", com.alibaba.fastjson.JSON.toJSONString(devIds));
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
    public void createBlueMesh(String meshName, final IThingResultCallback<com.calverex.smart.sdk.bean.BlueMeshBean> callback) {
        ThingApiParams params = new ThingApiParams(API_MESH_CREATE, "1.0");
        params.setSessionRequire(true);
        params.setGid(mHomeId);
        params.putPostData("gid", mHomeId);
        params.putPostData("name", meshName);
        asyncRequest(params, com.calverex.smart.sdk.bean.BlueMeshBean.class, new ResultListener<com.calverex.smart.sdk.bean.BlueMeshBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, com.calverex.smart.sdk.bean.BlueMeshBean bizResult, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, com.calverex.smart.sdk.bean.BlueMeshBean mesh, String apiName) {
                HomeBean home = mCache.getHomeBean(mHomeId);
                if (home != null && mesh != null && home.getMeshList() != null) home.getMeshList().add(mesh);
                callback.onSuccess(mesh);
            }
        });
    }

    @Override
    public void createSigMesh(final IThingResultCallback<com.calverex.smart.sdk.bean.SigMeshBean> callback) {
        ThingApiParams params = new ThingApiParams(API_SIG_MESH_CREATE, "1.0");
        params.setSessionRequire(true);
        params.setGid(mHomeId);
        params.putPostData("gid", mHomeId);
        asyncRequest(params, com.calverex.smart.sdk.bean.SigMeshBean.class, new ResultListener<com.calverex.smart.sdk.bean.SigMeshBean>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, com.calverex.smart.sdk.bean.SigMeshBean bizResult, String apiName) {
                callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, com.calverex.smart.sdk.bean.SigMeshBean mesh, String apiName) {
                HomeBean home = mCache.getHomeBean(mHomeId);
                if (home != null && mesh != null && home.getSigMeshList() != null) home.getSigMeshList().add(mesh);
                callback.onSuccess(mesh);
            }
        });
    }

    @Override
    public void registerHomeStatusListener(IThingHomeStatusListener listener) {
        mCache.registerHomeStatusListener(mHomeId, listener);
    }

    @Override
    public void unRegisterHomeStatusListener(IThingHomeStatusListener listener) {
        mCache.unRegisterHomeStatusListener(mHomeId, listener);
    }

    @Override
    public void registerHomeDeviceRoomInfoListener(IThingHomeRoomInfoChangeListener listener) {
        mCache.registerRoomInfoListener(mHomeId, listener);
    }

    @Override
    public void unRegisterHomeDeviceRoomInfoListener(IThingHomeRoomInfoChangeListener listener) {
        mCache.unRegisterRoomInfoListener(mHomeId, listener);
    }

    @Override
    public HomeBean getHomeBean() {
        return mCache.getHomeBean(mHomeId);
    }

    @Override
    public List<RoomBean> queryRoomInfoByDevice(List<DeviceBean> devices) {
        LinkedHashSet<Long> roomIds = new LinkedHashSet<>();
        if (devices != null) for (DeviceBean device : devices) roomIds.add(device.getRoomId());
        return roomsOf(roomIds);
    }

    @Override
    public List<RoomBean> queryRoomInfoByGroup(List<GroupBean> groups) {
        LinkedHashSet<Long> roomIds = new LinkedHashSet<>();
        if (groups != null) for (GroupBean group : groups) roomIds.add(group.getRoomId());
        return roomsOf(roomIds);
    }

    private List<RoomBean> roomsOf(LinkedHashSet<Long> roomIds) {
        List<RoomBean> rooms = new ArrayList<>();
        for (Long roomId : roomIds) {
            RoomBean room = mCache.getRoomBean(roomId);
            if (room != null) rooms.add(room);
        }
        return rooms;
    }

    @Override
    public void createGroup(final com.calverex.smart.home.sdk.builder.GroupCreateBuilder builder,
                            final IThingResultCallback<Long> callback) {
        ThingApiParams params = new ThingApiParams(API_GROUP_ADD, "1.0");
        params.setSessionRequire(true);
        params.setGid(mHomeId);
        params.putPostData("homeId", mHomeId);
        params.putPostData("name", builder.getName());
        params.putPostData("productId", builder.getProductId());
        params.putPostData("category", builder.getCategory());
        params.putPostData("groupType", builder.getGroupType());
        asyncRequest(params, Long.class, new ResultListener<Long>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, Long bizResult, String apiName) {
                if (callback != null) callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, Long groupId, String apiName) {
                GroupBean group = new GroupBean();
                group.setId(groupId);
                group.setHomeId(mHomeId);
                group.setName(builder.getName());
                group.setProductId(builder.getProductId());
                group.setCategory(builder.getCategory());
                group.setGroupType(builder.getGroupType());
                group.setDevIds(new java.util.ArrayList<>());
                mCache.addGroup(group);
                if (callback != null) callback.onSuccess(groupId);
            }
        });
    }

    @Override
    public void getHomeLocalCache(IThingHomeResultCallback callback) {
        HomeBean home = mCache.getHomeBean(mHomeId);
        if (callback == null) return;
        if (home != null) callback.onSuccess(home);
        else callback.onError("HOME_NOT_CACHED", "home " + mHomeId + " is not held");
    }

    @Override
    public void dismissHome(final com.calverex.smart.sdk.api.IResultCallback callback) {
        ThingApiParams params = new ThingApiParams(API_HOME_DISMISS, "1.0");
        params.setSessionRequire(true);
        params.setGid(mHomeId);
        params.putPostData("gid", mHomeId);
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
    public void unSubscribeTopics(List<String> devIds) {
        if (devIds != null) for (String devId : devIds) mCache.removeDevice(devId);
    }
}
