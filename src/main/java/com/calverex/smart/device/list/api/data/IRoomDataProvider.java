/*
 * Supplies room UI beans built from a device-list data source; the returned list is never null.
 */
package com.calverex.smart.device.list.api.data;

import com.calverex.smart.device.list.api.bean.RoomUIBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IRoomDataProvider {
    @NotNull
    List<RoomUIBean> provideMockRoom(@NotNull IDeviceListDataSource dataSource);
}
