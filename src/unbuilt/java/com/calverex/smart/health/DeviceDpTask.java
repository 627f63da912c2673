/*
 * A deferred action chosen by taskType. Codes 0 and 1 cast taskArg to a DeviceBean and pass it to
 * refreshWatchDp or refreshRopeDp. Any other code casts taskArg to a String and passes it to
 * HealthDataManager.logRemoveDevice.
 */
package com.calverex.smart.health;

import com.calverex.smart.sdk.bean.DeviceBean;

public final class DeviceDpTask implements Runnable {
    public final int taskType;
    public final Object taskArg;

    public DeviceDpTask(Object obj, int i) {
        this.taskType = i;
        this.taskArg = obj;
    }
    @Override
    public final void run() {
        // taskArg must match the type the chosen branch casts to, otherwise run throws
        // ClassCastException.
        switch (taskType) {
            case 0:
                DeviceUpdateListener.refreshWatchDp((DeviceBean) taskArg);
                return;
            case 1:
                DeviceUpdateListener.refreshRopeDp((DeviceBean) taskArg);
                return;
            default:
                HealthDataManager.logRemoveDevice((String) taskArg);
        }
    }
}
