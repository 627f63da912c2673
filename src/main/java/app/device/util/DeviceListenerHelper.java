/*
 * Static entry points that each take a device-change listener, covering device removal and
 * addition, an online state, an enabled flag and a device name.
 */
package app.device.util;

import com.calverex.smart.camera.panelimpl.binocular.data.listener.DefaultOnDeviceChangedListener;

public final class DeviceListenerHelper {
    public static void onDeviceRemoved(DefaultOnDeviceChangedListener listener) {}

    public static void setOnlineState(DefaultOnDeviceChangedListener listener, boolean online) {}

    public static void setFlagEnabled(DefaultOnDeviceChangedListener listener, boolean enabled) {}

    public static void setDeviceName(DefaultOnDeviceChangedListener listener, String name) {}

    public static void onDeviceAdded(DefaultOnDeviceChangedListener listener) {}
}
