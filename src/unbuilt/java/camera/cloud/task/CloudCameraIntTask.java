/*
 * Runnable that captures a result callback and an int and, when run, forwards both to one of three
 * static bdpdqbp methods chosen by mode.
 */
package camera.cloud.task;

import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pqpbpqd;
import com.calverex.smart.camera.ipccamerasdk.cloud.bdpdqbp;
import com.calverex.smart.camera.ipccamerasdk.cloud.qddqppb;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class CloudCameraIntTask implements Runnable {
    public final IThingResultCallback callback;
    public final int value;
    public final int mode;

    public CloudCameraIntTask(IThingResultCallback callback, int value, int mode) {
        super();
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        // Mode 0 goes to ThingCloudCamera$pqpbpqd, 1 goes to bdpdqbp, and any other value, such as
        // 2 or -1, goes to qddqppb.
        switch (mode) {
            case 0:
                ThingCloudCamera$pqpbpqd.bdpdqbp(callback, value);
                break;
            case 1:
                bdpdqbp.bdpdqbp(callback, value);
                break;
            default:
                qddqppb.bdpdqbp(callback, value);
                break;
        }
    }
}
