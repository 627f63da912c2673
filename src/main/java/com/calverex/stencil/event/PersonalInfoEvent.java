package com.calverex.stencil.event;

import com.calverex.stencil.event.type.PersonalInfoEventModel;

/** A subscriber of the SDK event bus that hears {@link PersonalInfoEventModel}. */
public interface PersonalInfoEvent {
    void onEvent(PersonalInfoEventModel event);
}
