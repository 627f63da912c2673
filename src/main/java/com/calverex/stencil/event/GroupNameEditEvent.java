package com.calverex.stencil.event;

import com.calverex.stencil.event.type.GroupNameEditEventModel;

/** A subscriber of the SDK event bus that hears {@link GroupNameEditEventModel}. */
public interface GroupNameEditEvent {
    void onEvent(GroupNameEditEventModel event);
}
