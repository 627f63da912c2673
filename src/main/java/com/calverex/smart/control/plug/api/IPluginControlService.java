package com.calverex.smart.control.plug.api;

import android.content.Context;

/** The control plugin's service as the device settings find it (by this interface's name). */
public interface IPluginControlService {
    /** Whether the device can sync with others (its sync-control attribute). */
    boolean isDeviceSupportSyncControl(String devId);

    /** Opens the device's sync-control page. */
    void gotoDeviceSync(Context context, String devId);

    /** Whether the device's switches can join multi-control groups (its multi-control attribute). */
    boolean isDeviceSupportMultiControl(String devId);

    /** Opens the device's multi-control page. */
    void gotoMultiControl(Context context, String devId);

    /** Whether the device can be linked with others (its link attribute). */
    boolean isDeviceSupportDoubleControl(String devId);

    /** Opens the device's linked devices page. */
    void gotoDoubleControl(Context context, String devId);
}
