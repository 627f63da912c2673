package com.calverex.smart.camera.utils.event;

import com.calverex.smart.camera.utils.event.model.CameraNotifyModel;

/** A subscriber of the SDK event bus that hears what CameraEventSender posts about cameras. */
public interface CameraNotifyEvent {
    void onEventMainThread(CameraNotifyModel model);
}
