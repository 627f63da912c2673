/*
 * Runnable that captures a result callback and a Boolean and, when run, passes both to a static
 * bdpdqbp method picked by mode.
 */
package camera.cloud.task;

import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pbddddb;
import com.calverex.smart.camera.ipccamerasdk.cloud.ThingCloudCamera$pbpdbqp;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;

public final class CloudCameraBooleanTask implements Runnable {
    public final IThingResultCallback callback;
    /**
     * A boxed Boolean forwarded as is, so null reaches the target method.
     */
    public final Boolean flag;
    public final int mode;

    public CloudCameraBooleanTask(IThingResultCallback callback, Boolean flag, int mode) {
        super();
        this.mode  =mode;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Only mode 0 selects ThingCloudCamera$pbddddb; any other value, negatives included,
        // selects ThingCloudCamera$pbpdbqp.
        switch(mode) {
            case 0:
                ThingCloudCamera$pbddddb.bdpdqbp(callback, flag);
                break;
            default:
                ThingCloudCamera$pbpdbqp.bdpdqbp(callback, flag);
                break;
        }
    }
}
