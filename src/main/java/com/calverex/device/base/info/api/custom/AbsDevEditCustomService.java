package com.calverex.device.base.info.api.custom;

import android.content.Context;

import com.calverex.device.base.info.api.custom.callback.IUpdateDevImageCallBack;
import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sdk.api.IResultCallback;

/**
 * A custom edit service an app can register to take over parts of the device/group edit page:
 * setting a group's picture and putting a device or group into a room.
 */
public abstract class AbsDevEditCustomService extends MicroService {
    /** Lets the user set the group's picture its own way; the new address goes to callBack. */
    public abstract void setGroupImage(Context context, long groupId, IUpdateDevImageCallBack callBack);

    public abstract void setDeviceToRoom(long roomId, String devId, IResultCallback callback);

    public abstract void setGroupToRoom(long roomId, long groupId, IResultCallback callback);

    /** Whether the room chooser starts with "no room" chosen (and saving needs a choice). */
    public abstract boolean getDefaultChosenStatus();
}
