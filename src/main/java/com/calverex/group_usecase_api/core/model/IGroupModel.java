package com.calverex.group_usecase_api.core.model;

import com.calverex.group_usecase_api.bean.GroupDeviceDetailBean;
import com.calverex.group_usecase_api.core.result.IGroupResult;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;

/** Making and changing one kind of group, for the builder it was made with. */
public interface IGroupModel {
    /** The devices that can go into such a group. */
    void queryDevices(IThingDataCallback<List<GroupDeviceDetailBean>> callback);

    /** The devices that can go into the group, the members checked. */
    void queryDevicesByGroup(IThingDataCallback<List<GroupDeviceDetailBean>> callback);

    void createGroup(IThingDataCallback<IGroupResult> callback);

    /** Adds the builder's added devices to the group and removes its removed ones. */
    void saveGroup(IThingDataCallback<IGroupResult> callback);

    void onDestroy();
}
