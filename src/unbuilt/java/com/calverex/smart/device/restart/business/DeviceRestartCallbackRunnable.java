/*
 * Defers the error dispatch of a device restart callback. It holds the manager, device id, local
 * key and callback token so they can be passed on when the runnable runs.
 */
package com.calverex.smart.device.restart.business;

public final class DeviceRestartCallbackRunnable implements Runnable {
    public final int type;

    public final DeviceRestartManager manager;

    public final String deviceId;

    public final String localKey;

    public final String callbackToken;

    public DeviceRestartCallbackRunnable(DeviceRestartManager deviceRestartManager, String str, String str2, String str3, int i) {
        this.type = i;
        this.manager = deviceRestartManager;
        this.deviceId = str;
        this.localKey = str2;
        this.callbackToken = str3;
    }

    @Override
    public final void run() {
        // Type 0 goes to the LAN restart callback's error handler, and any other value goes to the
        // MQTT one; both receive the same four values.
        switch (this.type) {
            case 0:
                DeviceRestartManager$deviceRestartByLan$callback$1.handleLanErrorDispatch(manager, deviceId, localKey, callbackToken);
                break;
            default:
                DeviceRestartManager$deviceRestartByMqtt$callback$1.handleMqttErrorDispatch(manager, deviceId, localKey, callbackToken);
        }
    }
}
