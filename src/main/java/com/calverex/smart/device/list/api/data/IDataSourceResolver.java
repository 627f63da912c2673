/*
 * A contract for pulling the device list and the group list out of a device-list data source. Both
 * results are declared non-null, so callers get a list even when there is nothing to return.
 */
package com.calverex.smart.device.list.api.data;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IDataSourceResolver {
    @NotNull
    List<DeviceBean> resolveDevice(@NotNull IDeviceListDataSource dataSource);

    @NotNull
    List<GroupBean> resolveGroup(@NotNull IDeviceListDataSource dataSource);
}
