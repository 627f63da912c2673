package com.calverex.smart.commonbiz.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device service as MicroServiceManager hands it out. It is told of device and group changes
 * (by the relation service and the remove managers) and passes each on to its registered listeners.
 */
public abstract class AbsDeviceService extends MicroService implements OnDeviceServiceListener {
    private final List<OnDeviceServiceListener> mListeners = new CopyOnWriteArrayList<>();

    public void registerDeviceServiceListener(OnDeviceServiceListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterDeviceServiceListener(OnDeviceServiceListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void onDeviceRemoved(String devId) {
        for (OnDeviceServiceListener each : mListeners) each.onDeviceRemoved(devId);
    }

    @Override
    public void onGroupNameChanged(long groupId, String newName) {
        for (OnDeviceServiceListener each : mListeners) each.onGroupNameChanged(groupId, newName);
    }

    @Override
    public void onGroupDissolved(long groupId) {
        for (OnDeviceServiceListener each : mListeners) each.onGroupDissolved(groupId);
    }

    @Override
    public void onDeviceNameChanged(String devId, String newName) {
        for (OnDeviceServiceListener each : mListeners) each.onDeviceNameChanged(devId, newName);
    }

    @Override
    public void onDevicesAdd(List<String> devicesIds, boolean roomRelationChanged) {
        for (OnDeviceServiceListener each : mListeners) each.onDevicesAdd(devicesIds, roomRelationChanged);
    }

    @Override
    public void onShareDeviceChanged(List<DeviceBean> deviceBeans) {
        for (OnDeviceServiceListener each : mListeners) each.onShareDeviceChanged(deviceBeans);
    }

    @Override
    public void onShareGroupChanged(List<GroupBean> groupBeans) {
        for (OnDeviceServiceListener each : mListeners) each.onShareGroupChanged(groupBeans);
    }

    @Override
    public void onShareFamilyRemoved() {
        for (OnDeviceServiceListener each : mListeners) each.onShareFamilyRemoved();
    }

    @Override
    public void onGroupAdd(long groupId) {
        for (OnDeviceServiceListener each : mListeners) each.onGroupAdd(groupId);
    }

    /** Whether infrared gateways' sub-devices are shown, per home and gateway. */
    public abstract com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplayManager getInfraredSubDevShownManager();

    /** Binds the managers' removal to the home (gid) now current. */
    public abstract void notifyRelationChanged(long groupId);

    public abstract com.calverex.smart.commonbiz.bean.IClientParseBean getDeviceParse(String devId);

    public abstract com.calverex.smart.commonbiz.bean.IClientParseBean getDeviceParse(long groupId);

    /** The data point parser of the device or group id, or null when none is kept. */
    public abstract com.calverex.smart.dp.parser.api.IDeviceTorleVo getParser(String devId);

    public abstract com.calverex.smart.commonbiz.bean.IClientParseBean updateDeviceParseData(DeviceBean deviceBean);

    public abstract com.calverex.smart.commonbiz.bean.IClientParseBean updateGroupParseData(GroupBean groupBean);

    public abstract void removeDeviceParseData(String devId);

    public abstract void removeGroupParseData(long groupId);

    /** Keeps the device (its manager) and returns its data points parsed. */
    public abstract com.calverex.smart.dp.parser.api.IDeviceTorleVo update(DeviceBean deviceBean);

    public abstract com.calverex.smart.dp.parser.api.IDeviceTorleVo update(GroupBean groupBean);

    public abstract void clearCache();

    public abstract void clearCacheWhenClientLose(List<String> devIds, List<Long> groupIds);

    public abstract com.calverex.smart.commonbiz.api.ipc.IIPCSubDevDisplayManager getIpcSubDevDisplayManager();

    public abstract void removeGroup(String groupId, com.calverex.smart.sdk.api.IResultCallback callback);

    public abstract void removeDevice(String devId, com.calverex.smart.commonbiz.api.callback.ISingleDeviceRemoveResultCallback callback);

    public abstract void removeDeviceAndGroup(List<com.calverex.smart.commonbiz.bean.DeviceRemovedBean> deviceRemovedBean,
                                              com.calverex.smart.commonbiz.api.callback.IDeviceRemovedResultCallback callback);

    public abstract void dismissGroup(String groupId, com.calverex.smart.sdk.api.IResultCallback callback);

    /** Sends data points to a kept group; dropped when the group is not kept. */
    public abstract void publishDps(long groupId, String dps, com.calverex.smart.sdk.api.IResultCallback callback);

    /** Sends data points to a kept device; dropped when the device is not kept. */
    public abstract void publishDps(String devId, String dps, com.calverex.smart.sdk.api.IResultCallback callback);

    /** The listeners hear the kept devices' and groups' data points and status. */
    public abstract void registerClientStatusListener(OnDeviceStatusListener onDeviceStatusListener, OnGroupStatusListener onGroupStatusListener);

    public abstract void unregisterClientStatusListener(OnDeviceStatusListener onDeviceStatusListener, OnGroupStatusListener onGroupStatusListener);

    public abstract void onLogout();
}
