package com.calverex.group_ui_api;

import android.app.Activity;
import android.content.Context;

import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.group.utils.RouterUtils;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/** The device pages' way into groups: whether a device or group may be grouped, and the group pages. */
public final class ThingGroupManager {
    private static final ThingGroupManager INSTANCE = new ThingGroupManager();

    private ThingGroupManager() {
    }

    public static ThingGroupManager getInstance() {
        return INSTANCE;
    }

    /** A device of the user's own whose product supports groups. */
    public boolean isSupportCreateGroup(String devId) {
        DeviceBean device = BusinessInjectManager.getInstance().getDeviceCoreCache().getDeviceBean(devId);
        return device != null && device.isSupportGroup() && !Boolean.TRUE.equals(device.getIsShare());
    }

    /** A group of the user's own. */
    public boolean isSupportEditGroup(long groupId) {
        GroupBean group = BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupBean(groupId);
        return group != null && !group.isShare();
    }

    /** Opens the page that makes a group with this device. */
    public GroupState createGroup(Activity activity, String devId) {
        return RouterUtils.jumpCreateGroup(activity, devId);
    }

    /** Opens the page that changes the group's devices. */
    public GroupState editGroup(Context context, long groupId) {
        return RouterUtils.jumpEditGroup(context, groupId);
    }
}
