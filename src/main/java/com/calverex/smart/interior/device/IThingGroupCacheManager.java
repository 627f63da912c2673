package com.calverex.smart.interior.device;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/** The groups the SDK knows, and their devices. */
public interface IThingGroupCacheManager {
    GroupBean getGroupBean(long groupId);

    /** The known devices of the group (null for an unknown group). */
    List<DeviceBean> getDeviceBeanList(long groupId);
}
