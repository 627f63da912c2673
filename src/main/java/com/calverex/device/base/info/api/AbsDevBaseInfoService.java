package com.calverex.device.base.info.api;

import com.calverex.device.base.info.api.bean.PositionChangedModel;
import com.calverex.device.base.info.api.bean.RoomBean;
import com.calverex.device.base.info.api.callback.IPositionChangedListener;
import com.calverex.smart.api.service.MicroService;

/**
 * What the device pages ask of the device base info module: the user's role in the current home,
 * the room of a device or group, and the moves of devices between rooms.
 */
public abstract class AbsDevBaseInfoService extends MicroService {
    /** Whether the user administrates the current home. */
    public abstract boolean getIsAdmin();

    /** The room of the group (isGroup and a group id) or of the device; null when there is none. */
    public abstract RoomBean getRoomName(boolean isGroup, long groupId, String devId);

    /** Whether the home restricts what its administrators may change. */
    public abstract boolean isAdminPermissionRestricted();

    /** Tells the registered listeners that a device or group moved to another room. */
    public abstract void notifyPositionChanged(PositionChangedModel positionChangedModel);

    public abstract void registerPositionChangedListener(IPositionChangedListener listener);

    public abstract void unRegisterPositionChangedListener(IPositionChangedListener listener);
}
