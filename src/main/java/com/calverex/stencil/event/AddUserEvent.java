package com.calverex.stencil.event;

import com.calverex.stencil.event.type.AddUserEventModel;

/** A subscriber of the SDK event bus that hears {@link AddUserEventModel}. */
public interface AddUserEvent {
    void onEvent(AddUserEventModel event);
}
