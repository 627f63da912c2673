package com.calverex.smart.commonbiz.relation.api.listener;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/** Told when the user's spaces change: added, invited to, renamed, removed, shared devices, reconnect. */
public interface IRelationChangeListener {
    void onRelationAdd(long gid);

    void onRelationInvite(long gid, String name);

    void onRelationInfoChanged(long gid);

    /** isDissolve: the current user removed the space. */
    void onRelationRemoved(long gid, boolean isDissolve);

    void onSharedDeviceList(List<DeviceBean> sharedDeviceList);

    void onSharedGroupList(List<GroupBean> sharedGroupList);

    void onServerConnectSuccess();
}
