package com.calverex.smart.panel.base.event;

/** A subscriber of the SDK event bus that hears {@link GroupInfoUpdateEventModel}. */
public interface IGroupInfoUpdateEvent {
    void onEvent(GroupInfoUpdateEventModel eventModel);
}
