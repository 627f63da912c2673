/*
 * Runnable that captures a BusinessResponse and a result callback and, when run, forwards both to
 * one of fourteen static bdpdqbp methods chosen by mode. Modes 0 to 12 each have their own case,
 * and any other value goes to the default. The three-argument constructor takes mode explicitly,
 * while the two-argument one, with callback first, always fixes mode 6.
 */
package camera.cloud.task;

import com.calverex.smart.android.network.http.BusinessResponse;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$bdpdqbp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$bppdpdq;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$dpdbqdp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pbbppqb;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pbddddb;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pbpdbqp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pdqppqb;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pppbppp;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pqpbpqd;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$qddqppb;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$qpppdqb;
import com.calverex.smart.camera.ipccamerasdk.cloud.bdpdqbp$bdpdqbp;
import com.calverex.smart.camera.ipccamerasdk.cloud.pdqppqb;
import com.calverex.smart.camera.ipccamerasdk.cloud.qddqppb$bdpdqbp;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class CloudCameraResponseTask implements Runnable {
    /**
     * Forwarded as the same object, without copying, to the chosen target.
     */
    public final BusinessResponse response;
    public final IThingResultCallback callback;
    public final int mode;

    /**
     * General constructor; mode is stored as given and not range-checked, so an out-of-range value
     * takes the default route without any error.
     */
    public CloudCameraResponseTask(BusinessResponse response, IThingResultCallback callback, int mode) {
        super();
        this.mode = mode;
        this.response = response;
        this.callback = callback;
    }

    /**
     * Fixes mode 6, whose case is the only one that calls its target with callback before
     * response; the swapped parameter order here mirrors that call.
     */
    public CloudCameraResponseTask(IThingResultCallback callback, BusinessResponse response) {
        super();
        mode = 6;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public final void run() {
        // Each case returns instead of breaking, so exactly one target runs per call of run.
        switch (mode) {
            case 0:
                ThingCloudCamera$bdpdqbp.bdpdqbp(response, callback);
                return;
            case 1:
                ThingCloudCamera$bppdpdq.bdpdqbp(response, callback);
                return;
            case 2:
                ThingCloudCamera$dpdbqdp.bdpdqbp(response, callback);
                return;
            case 3:
                ThingCloudCamera$pbbppqb.bdpdqbp(response, callback);
                return;
            case 4:
                ThingCloudCamera$pbddddb.bdpdqbp(response, callback);
                return;
            case 5:
                ThingCloudCamera$pbpdbqp.bdpdqbp(response, callback);
                return;
            case 6:
                ThingCloudCamera$pdqppqb.bdpdqbp(callback, response);
                return;
            case 7:
                ThingCloudCamera$pppbppp.bdpdqbp(response, callback);
                return;
            case 8:
                ThingCloudCamera$pqpbpqd.bdpdqbp(response, callback);
                return;
            case 9:
                ThingCloudCamera$qddqppb.bdpdqbp(response, callback);
                return;
            case 10:
                ThingCloudCamera$qpppdqb.bdpdqbp(response, callback);
                return;
            case 11:
                bdpdqbp$bdpdqbp.bdpdqbp(response, callback);
                return;
            case 12:
                pdqppqb.bdpdqbp(response, callback);
                return;
        }
        { // default
            // Reached for any mode outside 0 to 12, for example 13 or -1, and passes response
            // first like every case except 6.
            qddqppb$bdpdqbp.bdpdqbp(response, callback);
        }

    }
}
