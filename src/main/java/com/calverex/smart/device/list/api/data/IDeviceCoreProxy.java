/*
 * Lookups and factories over the SDK, keyed by a device id string or a group id long. Bean lookups
 * (device, group, group members, product, room, user) are declared nullable. Handle factories for
 * devices, groups and mesh instances are declared non-null. queryDev is the only member that hands
 * its result to a callback instead of returning it.
 */
package com.calverex.smart.device.list.api.data;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * SDK 的转换层。
 * 将SDK 暴露的类和方法封装
 */
public interface IDeviceCoreProxy {
    @Nullable
    DeviceBean getDeviceBean(@Nullable String devId);

    /**
     * ownId is typed non-null here, unlike getDeviceBean, which accepts a null id.
     */
    @Nullable
    RoomUIBean getDeviceRoomBean(@NotNull String ownId);

    @Nullable
    GroupBean getGroupBean(long groupId);

    /**
     * Returns the member devices of a group; the list may be null, not only empty.
     */
    @Nullable
    List<DeviceBean> getGroupDeviceList(long groupId);

    @Nullable
    RoomUIBean getGroupRoomBean(long groupId);

    @Nullable
    ProductBean getProductBean(@Nullable String productId);

    @NotNull
    ISigMeshManager getSigMeshInstance();

    /**
     * The id may be null, yet the declared result is always a non-null device handle.
     */
    @NotNull
    IThingDevice getThingDevice(@Nullable String devId);

    @NotNull
    IThingGroup getThingGroup(long groupId);

    @Nullable
    User getUser();

    /**
     * There are separate factories for blue mesh and sig mesh. The device variants share the
     * IThingBlueMeshDevice return type, and the group variants share IThingBlueMeshGroup.
     */
    @NotNull
    IThingBlueMeshDevice newBlueMeshDeviceInstance(@NotNull String devId);

    @NotNull
    IThingBlueMeshGroup newBlueMeshGroupInstance(long groupId);

    @NotNull
    IThingBlueMeshDevice newSigMeshDeviceInstance(@NotNull String devId);

    @NotNull
    IThingBlueMeshGroup newSigMeshGroupInstance(long groupId);

    /**
     * Returns nothing; the DeviceBean for the id arrives through the callback.
     */
    void queryDev(@Nullable String devId, @NotNull IThingDataCallback<DeviceBean> callback);
}
