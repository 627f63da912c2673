package com.calverex.smart.device.sharedevice.matter.utils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.sdk.api.IThingMatterDevicePlugin;
import com.calverex.smart.sdk.api.IThingMatterMultipleFabricDevice;

/** Writes a Matter device's access control list after its shares changed. */
public class MatterAclHelper {

    public static void writeAcl(String matterDeviceId) {
        writeAcl(matterDeviceId, false, false);
    }

    public static void writeAcl(String matterDeviceId, boolean needRestore, boolean useDomain) {
        IThingMatterDevicePlugin plugin = PluginManager.service(IThingMatterDevicePlugin.class);
        if (plugin == null) {
            return;
        }
        IThingMatterMultipleFabricDevice device = plugin.newMatterMultipleFabricDeviceInstance(matterDeviceId);
        if (device != null) {
            device.writeAcl(needRestore, useDomain);
        }
    }
}
