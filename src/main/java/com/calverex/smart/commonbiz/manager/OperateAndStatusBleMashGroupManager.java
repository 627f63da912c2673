package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.commonbiz.utils.DeviceCoreProxy;
import com.calverex.smart.sdk.api.IThingGroup;

/** A standard group of a Bluetooth mesh: operated as a group of its mesh. */
public class OperateAndStatusBleMashGroupManager extends OperateAndStatusGroupManager {
    public OperateAndStatusBleMashGroupManager(String groupId, OnGroupStatusListener listener) {
        super(groupId, listener);
    }

    @Override
    protected IThingGroup newGroupInstance(long groupId) {
        return DeviceCoreProxy.newBlueMeshGroupInstance(groupId);
    }
}
