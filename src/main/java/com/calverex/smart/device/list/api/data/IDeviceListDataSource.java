/*
 * One home's device data. fetchDevList loads with cache and patch flags and reports through
 * IDeviceRequestCallback, and the getters expose own and shared devices, own and shared groups,
 * and rooms. All the list getters are declared non-null. hasCache reports whether cached data
 * exists.
 */
package com.calverex.smart.device.list.api.data;

import com.calverex.smart.device.list.api.bean.RoomUIBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IDeviceListDataSource {

    /**
     * The callback is nullable; useCache and isPatch are independent flags.
     */
    void fetchDevList(@Nullable IDeviceRequestCallback callback, boolean useCache, boolean isPatch);

    void fetchPatchData();

    long getHomeId();

    @NotNull
    List<DeviceBean> getOwnDevices();

    @NotNull
    List<GroupBean> getOwnGroups();

    @NotNull
    List<RoomUIBean> getRooms();

    @NotNull
    List<DeviceBean> getSharedDevices();

    @NotNull
    List<GroupBean> getSharedGroups();

    boolean hasCache();
}
