package com.calverex.stencil.event;

import com.calverex.stencil.event.type.UpdateSharedDeviceListModel;

/** A subscriber of the SDK event bus that hears {@link UpdateSharedDeviceListModel}. */
public interface UpdateSharedDeviceListEvent {
    void onEvent(UpdateSharedDeviceListModel event);
}
