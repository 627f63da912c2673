package com.calverex.stencil.event;

import com.calverex.stencil.event.type.PageCloseEventModel;

/** A subscriber of the SDK event bus that hears {@link PageCloseEventModel}. */
public interface PageCloseEvent {
    void onEvent(PageCloseEventModel event);
}
