/*
 * Configures the activity's camera for a finger check and starts its preview; it is run as a
 * Runnable that holds the surface callback and the size limits. The flash is put in torch mode,
 * the smallest supported preview size within the limits is chosen, and the parameters are applied
 * before the preview starts. Any failure on the way is logged and swallowed, so the preview just
 * does not start.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.hardware.Camera;

import com.orhanobut.logger.Logger;

/**
 * 开始预览
 */
public final class CameraPreviewStarter
        implements Runnable {
    public final HealthFingerCheckActivity.MySurfaceCallBack callback;
    public final int maxWidth;
    public final int maxHeight;

    @Override
    public final void run() {
        Camera camera = this.callback.activity.camera;
        // With no camera open there is nothing to configure, so the run ends quietly.
        if (camera == null) return;
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode("torch");
            // 选取不超过最大宽高的面积最小的预览尺寸
            Camera.Size best = null;
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                if (size.width <= this.maxWidth && size.height <= this.maxHeight
                        && (best == null || size.width * size.height < best.width * best.height)) {
                    best = size;
                }
            }
            // If no size fits the limits, the camera keeps its current preview size.
            if (best != null) {
                parameters.setPreviewSize(best.width, best.height);
            }
            this.callback.activity.camera.setParameters(parameters);
            // Parameters must be applied before the preview starts so that torch and size take
            // effect for it.
            this.callback.activity.camera.startPreview();
        } catch (Throwable throwable) {
            Logger.e("open cammera error : " + throwable.getMessage());
        }
    }

    public CameraPreviewStarter(HealthFingerCheckActivity.MySurfaceCallBack mySurfaceCallBack, int maxWidth, int maxHeight) {
        this.callback = mySurfaceCallBack;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
