package com.calverex.smart.family.callback;

import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/**
 * Hears the changes to the user's homes that FamilyChangeTrack passes on.
 */
public interface FamilyChangeListener {
    void onFamilyAdded(long homeId);

    void onFamilyInfoChanged(long homeId);

    void onFamilyInvite(long homeId, String homeName);

    /** byCurrentUser is true when this user removed the home. */
    void onFamilyRemoved(long homeId, boolean byCurrentUser);

    /** The user switched to this home. */
    void onFamilyShift(long homeId, String homeName);

    void onServerConnectSuccess();

    void onSharedDeviceList(List<DeviceBean> sharedDeviceList);

    void onSharedGroupList(List<GroupBean> sharedGroupList);
}
