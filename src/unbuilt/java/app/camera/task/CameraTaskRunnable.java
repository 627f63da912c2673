/*
 * Holds a camera and a callback until run() is called, then passes both to one static
 * ThingSmartCameraP2P method: c when mode is 0, d for every other mode.
 */
package app.camera.task;

import com.calverex.smart.camera.camerasdk.thingplayer.callback.OperationDelegateCallBack;
import com.calverex.smart.camera.middleware.p2p.ThingSmartCameraP2P;

public final class CameraTaskRunnable implements Runnable {
    public final ThingSmartCameraP2P camera;
    public final OperationDelegateCallBack callback;
    public final int mode;

    public CameraTaskRunnable(ThingSmartCameraP2P camera, OperationDelegateCallBack callback,
                              int mode) {
        this.mode = mode;
        this.camera = camera;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only mode 0 has its own case; any other value, negatives included, takes the default.
        switch (mode) {
            case 0:
                ThingSmartCameraP2P.c(camera, callback);
                break;

            default:
                ThingSmartCameraP2P.d(camera, callback);
                break;
        }
    }
}
