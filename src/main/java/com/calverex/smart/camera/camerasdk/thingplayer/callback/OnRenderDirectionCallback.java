package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** Swipes on a camera view that turn the camera (pan/tilt), and the end of a swipe. */
public interface OnRenderDirectionCallback {
    void onLeft();

    void onRight();

    void onUp();

    void onDown();

    void onCancel();
}
