package com.calverex.smart.interior.event;

/** Event-bus subscriber for DeviceUpdateEventModel, delivered on the main thread. */
public interface DeviceUpdateEvent {
    void onEventMainThread(DeviceUpdateEventModel model);
}
