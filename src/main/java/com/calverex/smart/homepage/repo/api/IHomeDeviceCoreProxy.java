/*
 * Extends IHomeProxy with device SDK access. Getters for device, group and product beans may
 * return null. Other methods return non-null device, group and user handles, the SIG mesh manager,
 * and new Bluetooth mesh and SIG mesh device and group objects. queryDevice looks up a device
 * through a callback.
 */
package com.calverex.smart.homepage.repo.api;

import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.commonbiz.api.family.IHomeProxy;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.api.IThingUser;
import com.calverex.smart.sdk.api.bluemesh.ISigMeshManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IHomeDeviceCoreProxy extends IHomeProxy {
    @Nullable
    DeviceBean getDeviceBean(@Nullable String deviceId);

    @Nullable
    GroupBean getGroupBean(long groupId);

    @Nullable
    ProductBean getProductBean(@Nullable String productId);

    @NotNull
    ISigMeshManager getSigMeshInstance();

    /**
     * Unlike getDeviceBean, this is annotated never to return null, even when deviceId is null.
     */
    @NotNull
    IThingDevice getThingDevice(@Nullable String deviceId);

    @NotNull
    IThingGroup getThingGroup(long groupId);

    @NotNull
    IThingUser getThingUserInstance();

    @Nullable
    User getUser();

    /**
     * The mesh constructors need a non-null deviceId, while the lookups above accept null.
     */
    @NotNull
    IThingBlueMeshDevice newBlueMeshDeviceInstance(@NotNull String deviceId);

    @NotNull
    IThingBlueMeshGroup newBlueMeshGroupInstance(long groupId);

    @NotNull
    IThingBlueMeshDevice newSigMeshDeviceInstance(@NotNull String deviceId);

    @NotNull
    IThingBlueMeshGroup newSigMeshGroupInstance(long groupId);

    /**
     * The result arrives through the callback instead of a return value.
     */
    void queryDevice(@Nullable String deviceId, @NotNull IThingDataCallback<DeviceBean> callback);
}
