/*
 * Callback given the old and new DeviceListState along with a reason string.
 */
package com.calverex.smart.device.list.api.ui;

import org.jetbrains.annotations.NotNull;

public interface IDeviceListStateChangeListener {

    void onStateChanged(@NotNull DeviceListState oldState, @NotNull DeviceListState newState, @NotNull String reason);

}
