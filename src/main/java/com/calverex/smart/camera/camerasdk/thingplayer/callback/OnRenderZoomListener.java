package com.calverex.smart.camera.camerasdk.thingplayer.callback;

/** Zooming of a camera view by the user: the zoom value and the view's current video scale. */
public interface OnRenderZoomListener {
    void onZoomFree(float zoomScale, float currentVideoScale);
}
