package com.calverex.device.tiny.business.plug.api.callback;

/** Tells a pairing cell to redraw itself for whether the device's hotspot is on. */
public interface UpdateViewCallback {
    void update(boolean apEnabled);
}
