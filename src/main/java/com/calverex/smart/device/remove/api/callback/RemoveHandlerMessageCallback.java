package com.calverex.smart.device.remove.api.callback;

/** Hears how removing a device or group goes, as message codes (for example 1019, 1020). */
public interface RemoveHandlerMessageCallback {
    void handlerMessageStatus(Integer what);
}
