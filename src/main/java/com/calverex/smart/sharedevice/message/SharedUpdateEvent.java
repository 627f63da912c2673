package com.calverex.smart.sharedevice.message;

/** A member's share got a new validity: the member's relation id, share mode and end time. */
public class SharedUpdateEvent {
    public final long userId;
    public final int shareMode;
    public final long sharedEndTime;

    public SharedUpdateEvent(long userId, int shareMode, long sharedEndTime) {
        this.userId = userId;
        this.shareMode = shareMode;
        this.sharedEndTime = sharedEndTime;
    }
}
