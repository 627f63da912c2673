/*
 * Abstract micro-service for room management: adding and deleting rooms, moving devices and groups
 * into a room, and two flags telling callers whether removal with devices and device display in
 * the room manager are supported.
 */
package com.calverex.smart.home.adv.api.service;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean;
import com.calverex.smart.home.adv.api.interf.IResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbsCustomRoomManagementService extends MicroService {

    // Whether a room may be removed while it still has devices attached
    public abstract boolean canRemoveRoomWhenHasDevice();

    public abstract void addRoom(long homeId, long parentId, @NotNull String name, @Nullable IResponse<Object> iResponse);

    /**
     * This overload takes no parent id, and unlike the other addRoom its name may be null.
     */
    public abstract void addRoom(long homeId, @Nullable String name, @Nullable IResponse<Object> iResponse);

    public abstract void deleteRoom(long homeId, long roomId, @Nullable IResponse<Object> iResponse);

    public abstract void moveDevGroupToRoom(long roomId, @Nullable List<DeviceItemUIBean> deviceAndGroupList, @Nullable IResponse<Object> iResponse);

    public abstract boolean showDeviceInRoomManager();
}
