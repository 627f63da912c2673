/*
 * Stores a target, a boolean and an int so that a static call can be made later when the runnable
 * runs. The type picks which of three classes handles it.
 */
package com.calverex.smart.ipc.camera.panel.ui.cloud.activity;

import com.calverex.smart.ipc.camera.panel.ui.playback.CameraPlayBackPanelActivity;
import com.calverex.smart.ipc.camera.rnpanel.cameramanager.TRCTCameraManager;

/**
 * Runnable shared by several owners; {@link #type} selects which owner's call is made.
 */
public final class StaticCallRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final boolean flag;
    public final int value;

    /**
     * The type comes last in the argument list, after the two values it forwards.
     */
    public StaticCallRunnable(Object target, boolean flag, int value, int type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public final void run() {
        // Type 0 calls CameraCloudActivity.applyFoldableChange and type 1 calls
        // CameraPlayBackPanelActivity.applyFoldableChange. Any other value calls
        // TRCTCameraManager.applyStateChange. A target of the wrong class throws
        // ClassCastException at the cast.
        switch (this.type) {
            case 0:
                CameraCloudActivity.applyFoldableChange((CameraCloudActivity) this.target, this.flag, this.value);
                return;
            case 1:
                CameraPlayBackPanelActivity.applyFoldableChange((CameraPlayBackPanelActivity) this.target, this.flag, this.value);
                return;
            default:
                TRCTCameraManager.applyStateChange((TRCTCameraManager) this.target, this.flag, this.value);
                return;
        }
    }
}
