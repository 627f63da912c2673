/*
 * Wraps a Wi-Fi group instance from ThingGroupCoreKit for creating groups, querying their devices
 * and saving devices to them, and sends standard group device queries to the device group manager
 * from DeviceBusinessDataManager. The Wi-Fi group instance is created by whichever of the three
 * Wi-Fi methods runs first and is reused afterwards. onDestroy releases only the device group
 * manager.
 */
package com.calverex.smart.group.usecase.model;

import com.calverex.group_usecase_api.relation.ThingGroupCoreKit;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.device.DeviceBusinessDataManager;
import com.calverex.smart.device.group.IDeviceGroupManager;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.IThingWifiGroup;
import com.calverex.smart.sdk.bean.GroupDeviceBean;

import java.util.List;

/**
 * 群组模型,分组的创建/加入等相关操作都由Model 发起，不做UI相关操作
 */
public class GroupStandardWifiDeviceListModel extends BaseModel {


    /**
     * Once set, it is never replaced, so a later call with a different groupId still uses the
     * instance made by the first call.
     */
    private IThingWifiGroup mThingWifiGroup;

    /**
     * Fetched once when the model is constructed; the null check in onDestroy guards against the
     * manager being absent.
     */
    private final IDeviceGroupManager deviceGroupManager = DeviceBusinessDataManager.getInstance().getDeviceGroupManager();

    public GroupStandardWifiDeviceListModel() {
        super(null, null);
    }

    public void createWifiGroup(long homeId, String groupName, String localId, List<String> devIds, IThingResultCallback<Long> callback) {
        if (mThingWifiGroup == null) {
            // Creation does not need a group id, so the instance is made without one.
            mThingWifiGroup = ThingGroupCoreKit.INSTANCE.newWifiGroupInstance();
        }
        mThingWifiGroup.createWifiGroup(homeId, groupName, localId, devIds, callback);
    }

    @Override
    public void onDestroy() {
        if (deviceGroupManager != null) {
            deviceGroupManager.onDestroy();
        }
    }

    public void queryWifiGroupDeviceList(long homeId, String localId, long groupId, IThingResultCallback<List<GroupDeviceBean>> callback) {
        //groupId 为 -1 时不带群组 id 创建实例
        if (mThingWifiGroup == null) {
            if (groupId == -1) {
                mThingWifiGroup = ThingGroupCoreKit.INSTANCE.newWifiGroupInstance();
            } else {
                // Any value other than -1 binds the new instance to that group id.
                mThingWifiGroup = ThingGroupCoreKit.INSTANCE.newWifiGroupInstance(groupId);
            }
        }
        mThingWifiGroup.queryWifiGroupDeviceList(homeId, localId, groupId, callback);
    }



    public void saveDevicesToWifiGroup(long homeId, List<String> devIds, long groupId, IThingResultCallback<Boolean> callback) {
        if (mThingWifiGroup == null) {
            // Binds to groupId only if no earlier call created the instance.
            mThingWifiGroup = ThingGroupCoreKit.INSTANCE.newWifiGroupInstance(groupId);
        }
        mThingWifiGroup.saveDevicesToWifiGroup(homeId, devIds,groupId, callback);
    }


    public void queryStandardGroupDeviceList(long homeId, String localId, long groupId, String categoryCode, IThingResultCallback<List<GroupDeviceBean>> callback) {
        // Does not use or create mThingWifiGroup.
        deviceGroupManager.queryStandardGroupDeviceList(homeId, localId, groupId, categoryCode, callback);
    }
}
