package com.calverex.stencil.event;

import com.calverex.stencil.event.type.LocationEventModel;

/** A subscriber of the SDK event bus that hears new phone positions. */
public interface LocationUpdateEvent {
    void onEvent(LocationEventModel locationEventModel);
}
