package com.calverex.smart.camera.base.utils;

/**
 * Whether a camera page of the multi-camera flow is in the foreground (set between its onResume and
 * onPause), so the multi-camera helper knows its cameras are still needed awake.
 */
public class CameraMultiLifeCycleUtils {
    private static final CameraMultiLifeCycleUtils INSTANCE = new CameraMultiLifeCycleUtils();

    private volatile boolean inMultiCameraPanel;

    public static CameraMultiLifeCycleUtils getInstance() {
        return INSTANCE;
    }

    public void setInMultiCameraPanel(boolean inMultiCameraPanel) {
        this.inMultiCameraPanel = inMultiCameraPanel;
    }

    public boolean isNeed() {
        return inMultiCameraPanel;
    }
}
