package com.calverex.smart.device.remove.api;

import android.content.Context;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.device.remove.api.callback.RemoveHandlerMessageCallback;
import com.calverex.smart.device.remove.api.callback.RemoveLoadingStatusCallback;

/**
 * Removing a device or a group from the home (with the confirmations and the Bluetooth unbinding
 * it needs), found through MicroContext by this class's name. The outcome comes as message codes
 * (e.g. 1013 removed, 1019 removed and the phone's Bluetooth pairing should be dropped).
 */
public abstract class AbsDeviceRemoveService extends MicroService {
    public abstract void removeDevice(Context context, String devId, RemoveLoadingStatusCallback loadingCallback,
                                      RemoveHandlerMessageCallback messageCallback);

    public abstract void removeGroup(Context context, long groupId, RemoveHandlerMessageCallback messageCallback);
}
