package com.calverex.smart.family.api.listener;

/**
 * Hears how the user answered an invitation to a home. Each answer does nothing unless
 * overridden.
 */
public abstract class InvitationResultListener {

    public void onAcceptSuccess(long homeId) {
    }

    public void onAcceptFailed(long homeId) {
    }

    public void onRejectSuccess(long homeId) {
    }

    public void onRejectFailed(long homeId) {
    }

    /** The dialog was closed without an answer. */
    public void onDoNothing() {
    }
}
