package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** Where the user dragged the locator on a multi-lens view, as fractions (0 to 1) of its width and height. */
public interface OnDragLocationCallback {
    void onLocationChanged(float locateX, float locateY);
}
