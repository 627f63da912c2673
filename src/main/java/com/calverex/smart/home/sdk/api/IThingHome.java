package com.calverex.smart.home.sdk.api;

import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.builder.GroupCreateBuilder;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.home.sdk.callback.IThingGetRoomListCallback;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.home.sdk.callback.IThingRoomResultCallback;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

/** One home: its detail (rooms, devices, groups) from the cloud. */
public interface IThingHome {
    void getHomeDetail(IThingHomeResultCallback callback);

    void queryRoomList(IThingGetRoomListCallback callback);

    void addRoom(String name, IThingRoomResultCallback callback);

    void removeRoom(long roomId, com.calverex.smart.sdk.api.IResultCallback callback);

    /** The listener hears devices and groups that later home detail loads or removals add or take away. */
    void registerHomeStatusListener(IThingHomeStatusListener listener);

    void unRegisterHomeStatusListener(IThingHomeStatusListener listener);

    /** The listener hears the home's devices moving between rooms. */
    void registerHomeDeviceRoomInfoListener(IThingHomeRoomInfoChangeListener listener);

    void unRegisterHomeDeviceRoomInfoListener(IThingHomeRoomInfoChangeListener listener);

    /** The home as last fetched (null before its detail came). */
    HomeBean getHomeBean();

    /** Binds devices paired just now to this home through the cloud. */
    void bindNewConfigDevs(List<String> devIds, com.calverex.smart.sdk.api.IResultCallback callback);

    /** Makes a classic Bluetooth mesh network for this home through the cloud. */
    void createBlueMesh(String meshName, IThingResultCallback<com.calverex.smart.sdk.bean.BlueMeshBean> callback);

    /** Makes a SIG mesh network for this home through the cloud. */
    void createSigMesh(IThingResultCallback<com.calverex.smart.sdk.bean.SigMeshBean> callback);

    /** The rooms the given devices are in, each once, in the devices' order. */
    List<RoomBean> queryRoomInfoByDevice(List<DeviceBean> devices);

    /** The rooms the given groups are in, each once, in the groups' order. */
    List<RoomBean> queryRoomInfoByGroup(List<GroupBean> groups);

    /** Makes a group in this home through the cloud; the callback gets the new group's id. */
    void createGroup(GroupCreateBuilder builder, IThingResultCallback<Long> callback);

    /** The home as the SDK's data holds it, without asking the cloud; an error when none is held. */
    void getHomeLocalCache(IThingHomeResultCallback callback);

    /** Dismisses (deletes) this home through the cloud. */
    void dismissHome(com.calverex.smart.sdk.api.IResultCallback callback);

    /** Stops following the given devices: they leave the SDK's data. */
    void unSubscribeTopics(List<String> devIds);

    /** Cancels this handle's calls still in flight. */
    void onDestroy();
}
