/*
 * Group counterpart of DeviceTool: keys groups as "group-" plus the numeric id and chooses a plain
 * or BLE mesh group manager. It builds parse data from the cached product of the group. Group
 * events are sent out to every listener registered here. getDeviceBeanInstance presents a group as
 * a DeviceBean, or null when its product is not cached.
 */
package com.calverex.smart.commonbiz.manager;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.OnGroupStatusListener;
import com.calverex.smart.commonbiz.bean.ClientParseBean;
import com.calverex.smart.commonbiz.bean.IClientParseBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class GroupTool implements
        IClientTool<GroupBean, OnGroupStatusListener>,
        OnGroupStatusListener {

    public static final String ID_START_GROUP = "group-";
    private static final String TAG = "GroupTool";

    /**
     * Example: groupId 42 gives "group-42".
     */
    public static String generateKey(long groupId) {
        return ID_START_GROUP + groupId;
    }




    /**
     * Plain list; registration skips null and duplicate listeners.
     */
    private List<OnGroupStatusListener> mOnOnGroupStatusListenerList = new ArrayList<>();

    public static DeviceBean getDeviceBeanInstance(GroupBean groupBean) {
        DeviceBean deviceBean = new DeviceBean();
        ProductBean productBean = BusinessInjectManager.getInstance()
                .getDeviceCoreCache()
                .getProductBean(groupBean.getProductId());
        // 产品数据不存在  直接return null
        if (productBean == null) {
            // Without a cached product no DeviceBean is built, so callers must handle null.
            return null;
        }
        // The id is a plain decimal string, without the "group-" prefix that generateKey adds.
        deviceBean.setDevId(groupBean.getId() + "");
        deviceBean.setDps(groupBean.getDps());
        deviceBean.setIsShare(groupBean.isShare());
        deviceBean.setLocalKey(groupBean.getLocalKey());
        deviceBean.setProductId(groupBean.getProductId());
        deviceBean.setTime(groupBean.getTime());
        deviceBean.setPv(groupBean.getPv());
        deviceBean.setProductBean(productBean);
        // Always marked online, whatever the state of the group's members.
        deviceBean.setIsOnline(true);
        deviceBean.setName(groupBean.getName());
        deviceBean.setIconUrl(groupBean.getIconUrl());
        // The panel config comes from the cached product, not from the group.
        deviceBean.setPanelConfig(productBean.getPanelConfig());
        return deviceBean;
    }


    @Override
    public void onDpUpdate(long groupId, String dpStr) {
        for (OnGroupStatusListener groupStatusListener : mOnOnGroupStatusListenerList) {
            groupStatusListener.onDpUpdate(groupId,dpStr);
        }

    }

    @Override
    public void onGroupInfoUpdate(long groupId) {
        for (OnGroupStatusListener groupStatusListener : mOnOnGroupStatusListenerList) {
            groupStatusListener.onGroupInfoUpdate(groupId);
        }
    }

    @Override
    public String generateKey(GroupBean groupBean) {
        return generateKey(groupBean.getId());
    }

    @Override
    public OperateAndStatusManager generateManager(GroupBean groupBean) {
        L.d(TAG,"GroupBean:" + groupBean.getType());
        // && binds before ||, so the BLE mesh manager is chosen only for a non-empty meshId,
        // groupType 1 or 3, and a standard group. Example: meshId "m1" with type 2 gets the plain
        // group manager.
        if (TextUtils.isEmpty(groupBean.getMeshId()) || groupBean.getGroupType() != 1 && groupBean.getGroupType() != 3 || !groupBean.isStandard()) {
            return new OperateAndStatusGroupManager(String.valueOf(groupBean.getId()),this);
        } else {
            return new OperateAndStatusBleMashGroupManager(String.valueOf(groupBean.getId()),this);
        }
    }

    @Override
    public ClientParseBean generateDeviceParseBean(GroupBean groupBean) {
        // Looks up the product on each call; unlike getDeviceBeanInstance there is no null check
        // here.
        return new ClientParseBean(BusinessInjectManager.getInstance().getDeviceCoreCache()
                .getProductBean(groupBean.getProductId()),
                groupBean.getDps(), groupBean.getDpName());
    }

    @Override
    public void registerClientStatusListener(OnGroupStatusListener listener) {
        if (listener != null && !mOnOnGroupStatusListenerList.contains(listener)) {
            mOnOnGroupStatusListenerList.add(listener);
        }
    }

    @Override
    public void unregisterClientStatusListener(OnGroupStatusListener listener) {
        if (listener != null && mOnOnGroupStatusListenerList.contains(listener)) {
            mOnOnGroupStatusListenerList.remove(listener);
        }
    }

    @Override
    public void updateClientParseBean(IClientParseBean parseBean, GroupBean groupBean) {

        // Re-reads the product from the cache on each update and pairs it with the group's current
        // dps and dp names.
        parseBean.update(BusinessInjectManager.getInstance().getDeviceCoreCache()
                .getProductBean(groupBean.getProductId()), groupBean.getDps(), groupBean.getDpName());
    }
}
