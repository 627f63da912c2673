package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/**
 * Hears the end of a touch gesture on the camera player's view (the finger lifted).
 */
public interface OnCameraGestureListener {
    void onActionUp();
}
