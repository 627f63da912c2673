/*
 * Gives home-change listeners default handlers so subclasses override only the events they need.
 * Home additions and removals are logged with the home id, and the other callbacks do nothing.
 */
package com.calverex.smart.family.main.listener;

import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import app.text.LogUtils;

import java.util.List;

public abstract class HomeInviteListener implements IThingHomeChangeListener {
    public static final String TAG = "HomeInviteListener";

    /**
     * Empty by default; a subclass overrides it to react to changes in a home's info.
     */
    @Override
    public void onHomeInfoChanged(long homeId) {

    }

    @Override
    public void onHomeAdded(long homeId) {
        LogUtils.logDebugLong("onHomeRemoved onHomeAdded homeId=",homeId,TAG);
    }

    @Override
    public void onHomeRemoved(long homeId) {
        LogUtils.logDebugLong("onHomeRemoved homeId=",homeId,TAG);
    }

    @Override
    public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {

    }

    @Override
    public void onSharedGroupList(List<GroupBean> sharedGroupList) {

    }

    @Override
    public void onServerConnectSuccess() {

    }
}
