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
}
