package com.calverex.smart.interior.api;

import com.calverex.smart.interior.device.IThingGroupCacheManager;
import com.calverex.smart.sdk.api.IThingGroup;

/** The SDK's group plugin: one group to control or hear, and the groups it knows. */
public interface IThingGroupPlugin {
    IThingGroup newGroupInstance(long groupId);

    IThingGroupCacheManager getGroupCacheInstance();
}
