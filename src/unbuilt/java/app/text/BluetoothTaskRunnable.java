/*
 * Runs one of three static dbqqppp methods on the stored target when executed, chosen by taskType:
 * 1 calls b, 0 calls d, and any other value calls c.
 */
package app.text;

import com.calverex.sdk.bluetooth.dbqqppp;

public final class BluetoothTaskRunnable implements Runnable {
    public final dbqqppp target;
    public final int taskType;

    public BluetoothTaskRunnable(dbqqppp target, int taskType) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 1:
                dbqqppp.b(target);
                break;
            case 0:
                dbqqppp.d(target);
                break;
            default:
                dbqqppp.c(target);
                break;
        }
    }
}
