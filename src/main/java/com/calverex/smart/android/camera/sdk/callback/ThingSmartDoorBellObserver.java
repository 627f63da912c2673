package com.calverex.smart.android.camera.sdk.callback;

import com.calverex.smart.android.camera.sdk.bean.ThingDoorBellCallModel;

/** Hears what happens to doorbell calls; each callback does nothing unless overridden. */
public abstract class ThingSmartDoorBellObserver {
    /** A doorbell rang: a new call. */
    public void doorBellCallDidReceivedFromDevice(ThingDoorBellCallModel callModel) {
    }

    /** The call was answered on another phone. */
    public void doorBellCallDidAnsweredByOther(ThingDoorBellCallModel callModel) {
    }

    /** The call ended before it was answered (isFromReply: ended by a recorded reply). */
    public void doorBellCallDidCanceled(ThingDoorBellCallModel callModel, boolean isFromReply) {
    }

    /** The answered call was hung up. */
    public void doorBellCallDidHangUp(ThingDoorBellCallModel callModel) {
    }
}
