/*
 * Runnable that captures a result callback and a raw List and, when run, forwards both to one of
 * five static bdpdqbp methods selected by mode. The list is passed on as the same reference, not a
 * copy, so changes the caller makes before run executes are what the target sees.
 */
package camera.cloud.task;

import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$bppdpdq;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pppbppp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$qddqppb;
import com.calverex.smart.camera.ipccamerasdk.cloud.bdpdqbp$bdpdqbp;
import com.calverex.smart.camera.ipccamerasdk.cloud.qddqppb$bdpdqbp;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

import java.util.List;

public final class CloudCameraListTask implements Runnable {
    public final IThingResultCallback callback;
    public final List list;
    public final int mode;

    public CloudCameraListTask(IThingResultCallback callback, List list, int mode) {
        super();
        this.mode = mode;
        this.callback = callback;
        this.list = list;
    }

    @Override
    public final void run() {
        // Every case returns, so there is no fall-through. Modes 0 to 3 map in order to
        // ThingCloudCamera$bppdpdq, ThingCloudCamera$pppbppp, ThingCloudCamera$qddqppb and
        // bdpdqbp$bdpdqbp.
        switch (mode) {
            case 0:
                ThingCloudCamera$bppdpdq.bdpdqbp(callback, list);
                return;
            case 1:
                ThingCloudCamera$pppbppp.bdpdqbp(callback, list);
                return;
            case 2:
                ThingCloudCamera$qddqppb.bdpdqbp(callback, list);
                return;
            case 3:
                bdpdqbp$bdpdqbp.bdpdqbp(callback, list);
                return;
        }
        { // default
            // Reached for any mode outside 0 to 3, for example 4 or -1.
            qddqppb$bdpdqbp.bdpdqbp(callback, list);
        }

    }
}
