/*
 * Defers one of two DeviceRestartManager handlers for a given device so it can be posted and run
 * later; the type given at construction picks which.
 */
package com.calverex.smart.device.restart.business;

public final class CountdownTaskRunnable implements Runnable {
    public final int type;

    public final DeviceRestartManager manager;

    public final String deviceId;

    public CountdownTaskRunnable(DeviceRestartManager deviceRestartManager, String str, int i) {
        this.type = i;
        this.manager = deviceRestartManager;
        this.deviceId = str;
    }

    @Override
    public final void run() {
        // Type 0 handles the device-offline error, and any other value is treated as a countdown
        // timeout.
        switch (this.type) {
            case 0:
                DeviceRestartManager.handleDeviceOfflineError(manager, deviceId);
                break;
            default:
                DeviceRestartManager.handleCountdownTimeout(manager, deviceId);
        }
    }
}
