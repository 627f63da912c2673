package com.calverex.smart.sharedevice.message;

/** A share was removed: removeType 1 a member (removeId its relation id), 2 a Matter fabric (its index). */
public class SharedRemoveEvent {
    public final int removeType;
    public final long removeId;

    public SharedRemoveEvent(int removeType, long removeId) {
        this.removeType = removeType;
        this.removeId = removeId;
    }

    public SharedRemoveEvent(int removeType, int removeId) {
        this(removeType, (long) removeId);
    }
}
