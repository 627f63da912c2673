package com.calverex.smart.group.action;

import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.AbsDeviceService;

/**
 * Tells the device service (the home's device list) of a group the group screens created or
 * saved, so the new group shows without a reload. Nothing happens when no device service is
 * registered.
 */
public class GroupServiceManager {

    public static void onGroupAdd(long groupId) {
        AbsDeviceService service = MicroServiceManager.getInstance()
                .findServiceByInterface(AbsDeviceService.class.getName());
        if (service != null) {
            service.onGroupAdd(groupId);
        }
    }
}
