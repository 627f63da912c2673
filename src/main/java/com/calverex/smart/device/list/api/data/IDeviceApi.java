/*
 * Yes/no capability checks on a device bean, plus one check for whole-house support that takes no
 * device.
 */
package com.calverex.smart.device.list.api.data;

import com.calverex.smart.sdk.bean.DeviceBean;

import org.jetbrains.annotations.NotNull;

public interface IDeviceApi {
    boolean hasIpcCapability(@NotNull DeviceBean bean);

    boolean isOnlineGatewayDevice(@NotNull DeviceBean bean);

    boolean isSupportWholeHouse();
}
