/*
 * Synchronous reads of device data held for a home: all devices, the devices in one room, and the
 * available search conditions.
 */
package com.calverex.smart.home.adv.api.interf;

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean;
import com.calverex.smart.home.adv.api.bean.SearchConditionBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IWHCacheRepository {

    @NotNull
    List<DeviceItemUIBean> getAllDeviceList(long homeId);

    @NotNull
    List<DeviceItemUIBean> getDeviceLisInRoom(long homeId, long roomId);

    /**
     * Unlike the two list getters, which are annotated non-null, this may return null.
     */
    @Nullable
    SearchConditionBean getAllSearchConditions(long homeId);
}
