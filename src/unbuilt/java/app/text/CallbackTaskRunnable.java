/*
 * Invokes one of three static handlers with the stored IResultCallback, picked by taskType: 1
 * calls dqdbqdd.b, 0 calls dqdbqdd.a, and any other value calls
 * ThingMatterController$pppbppp.bdpdqbp.
 */
package app.text;

import com.calverex.sdk.bluetooth.dqdbqdd;
import com.calverex.sdk.matter.control.ThingMatterController$pppbppp;
import com.calverex.smart.sdk.api.IResultCallback;

public final class CallbackTaskRunnable implements Runnable {
    public final IResultCallback callback;
    public final int taskType;

    /**
     * The callback is passed through as given, with no null check here.
     */
    public CallbackTaskRunnable(IResultCallback callback, int taskType) {
        this.taskType = taskType;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 1:
                dqdbqdd.b(callback);
                break;
            case 0:
                dqdbqdd.a(callback);
                break;
            default:
                ThingMatterController$pppbppp.bdpdqbp(callback);
                break;
        }
    }
}
