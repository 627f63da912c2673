/*
 * Callback that receives the whole list of device listeners in one call.
 */
package com.calverex.smart.homepage.trigger.api.listener;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public interface DevicesListenerHandle {
    void handleDevicesListener(@NotNull ArrayList<DevicesListener> listeners);
}
