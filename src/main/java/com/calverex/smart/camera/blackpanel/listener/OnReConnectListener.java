package com.calverex.smart.camera.blackpanel.listener;

/**
 * Asked when the camera connection dropped: returns true when the listener takes the reconnect
 * over (and starts it), false when no further attempt should be made now.
 */
public interface OnReConnectListener {
    boolean interceptReConnect();
}
