/*
 * Wakes a doorbell camera over the air by publishing a CRC32 checksum of its local key to a
 * per-device topic, and exposes the shared doorbell manager instance.
 */
package com.calverex.smart.camera.middleware;

import com.calverex.smart.android.camera.sdk.ThingIPCSdk;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorBellManager;
import com.calverex.smart.android.camera.sdk.api.IThingIPCDoorbell;
import com.calverex.smart.android.common.scanhelper.ScanHelperUtils;
import com.calverex.smart.camera.utils.chaos.CRC32;
import com.calverex.smart.camera.utils.chaos.IntToButeArray;
import com.calverex.smart.camera.utils.chaos.L;
import com.calverex.smart.sdk.bean.DeviceBean;

public final class ThingIPCDoorbellImpl implements IThingIPCDoorbell {

    /**
     * Needs a DeviceBean with a non-null local key, or it returns without publishing. The checksum
     * covers getBytes() in the platform default charset and is turned into bytes by
     * IntToButeArray; the topic is "m/w/" plus the id, so id "abc" publishes on "m/w/abc".
     */
    @Override
    public final void wirelessWake(String str) {
        DeviceBean bean = ScanHelperUtils.getDeviceBean2(str);
        if (bean == null || bean.getLocalKey() == null) {
            L.e(TAG_TAG_CAMERA_DOORBELL, "wirelessWake err");
            return;
        }
        int checksum = CRC32.getChecksum(bean.getLocalKey().getBytes());
        String topic = "m/w/" + str;
        byte[] byteValue = IntToButeArray.intToByteArray(checksum);
        ThingIPCSdk.getHomeProxy().getCameraInstance().publishWirelessWake(topic, byteValue);
    }

    /**
     * Returns DoorBellManagerHolder.INSTANCE rather than creating a manager on each call.
     */
    @Override
    public final IThingIPCDoorBellManager getIPCDoorBellManagerInstance() {
        return DoorBellManagerHolder.INSTANCE;
    }

    private static final String TAG_TAG_CAMERA_DOORBELL = "ThingIPCDoorbell";
}
