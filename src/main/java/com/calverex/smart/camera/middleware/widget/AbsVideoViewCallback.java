package com.calverex.smart.camera.middleware.widget;

/**
 * What a ThingCameraView reports: its monitor view was made (the view that draws the stream), a
 * tap, and the swipes that turn a pan/tilt camera. Every method does nothing here.
 */
public abstract class AbsVideoViewCallback {
    /** The monitor view (an IRegistorIOTCListener) to register with the camera. */
    public void onCreated(Object view) {
    }

    public void videoViewClick() {
    }

    public void onLeft() {
    }

    public void onRight() {
    }

    public void onUp() {
    }

    public void onDown() {
    }

    /** The finger left the view after a swipe. */
    public void onTouchEventUp() {
    }
}
