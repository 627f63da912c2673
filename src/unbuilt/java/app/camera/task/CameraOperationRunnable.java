/*
 * Holds a camera, a device id and a callback until run() is called, then hands all three to one
 * static ThingSmartCameraP2P method: g when mode is 0, j for every other mode.
 */
package app.camera.task;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P;

public final class CameraOperationRunnable implements Runnable {
    public final ThingSmartCameraP2P camera;
    public final String devId;
    public final OperationDelegateCallBack callback;
    public final int mode;

    public CameraOperationRunnable(ThingSmartCameraP2P camera, String devId,
                                   OperationDelegateCallBack callback, int mode) {
        this.mode = mode;
        this.camera = camera;
        this.devId = devId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // All fields are final and set in the constructor, so the branch and its arguments are
        // fixed when the task is made, not when it runs.
        switch (mode) {
            case 0:
                ThingSmartCameraP2P.g(camera, devId, callback);
                break;

            default:
                ThingSmartCameraP2P.j(camera, devId, callback);
                break;
        }
    }
}
