package com.belnovia.belnovia.business.health.finger.ui;

import java.io.IOException;

/**
 * Posted 100 ms after the preview surface changes size: the running camera preview is restarted on
 * the holder so it is drawn at the new size. Does nothing once the camera is released.
 */
public final class SurfaceChangedRunnable implements Runnable {
    public final HealthFingerCheckActivity activity;
    public final int width;
    public final int height;

    public SurfaceChangedRunnable(HealthFingerCheckActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        if (activity.camera == null) {
            return;
        }
        try {
            activity.camera.stopPreview();
            activity.camera.setPreviewDisplay(activity.surfaceHolder);
            activity.camera.startPreview();
        } catch (IOException | RuntimeException e) {
            activity.showToast("请到设置打开相机权限");
        }
    }
}
