package com.calverex.netdiagnosis.util;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.interior.api.IThingDevicePlugin;

import java.io.File;

/** Where the device network check keeps the logs it offers to upload, and the MQTT link's state. */
public class FileManagerUtils {
    private static final String LOG_DIR = "device_log";

    /** The folder of a device's logs on the phone (app files/device_log/devId). */
    public static File getDeviceLogDir(String devId) {
        return new File(new File(MicroContext.getApplication().getFilesDir(), LOG_DIR), String.valueOf(devId));
    }

    /** The panel's own log of the device, as the panel writes it. */
    public static String getPanelLogPath(String devId) {
        return new File(getDeviceLogDir(devId), "panel.log").getAbsolutePath();
    }

    /** Whether the link to the cloud that carries device messages is up. */
    public static boolean isMqOnline() {
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        return devicePlugin != null && devicePlugin.getServerInstance() != null
                && devicePlugin.getServerInstance().isServerConnect();
    }

    /** A missing file, a folder or a file of length 0 counts as empty. */
    public static boolean fileIsEmpty(File file) {
        return file == null || !file.isFile() || file.length() <= 0;
    }
}
