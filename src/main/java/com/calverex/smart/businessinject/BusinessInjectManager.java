package com.calverex.smart.businessinject;

import com.calverex.smart.businessinject.api.cache.IThingDeviceCoreCache;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

/** Hands business code the SDK's caches; the device core cache reads the home SDK's data. */
public class BusinessInjectManager {
    private static final BusinessInjectManager INSTANCE = new BusinessInjectManager();
    private IThingDeviceCoreCache mDeviceCoreCache = new IThingDeviceCoreCache() {
        @Override
        public DeviceBean getDeviceBean(String devId) {
            return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        }

        @Override
        public GroupBean getGroupBean(long groupId) {
            return ThingHomeSdk.getDataInstance().getGroupBean(groupId);
        }

        @Override
        public IThingDevice getThingDevice(String devId) {
            return ThingHomeSdk.newDeviceInstance(devId);
        }

        @Override
        public java.util.List<DeviceBean> getGroupDeviceList(long groupId) {
            GroupBean group = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
            if (group == null) {
                return null;
            }
            java.util.List<DeviceBean> devices = new java.util.ArrayList<>();
            if (group.getDevIds() != null) {
                for (String devId : group.getDevIds()) {
                    DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
                    if (device != null) {
                        devices.add(device);
                    }
                }
            }
            return devices;
        }

        @Override
        public com.calverex.smart.sdk.api.IThingGroup getThingGroup(long groupId) {
            return ThingHomeSdk.newGroupInstance(groupId);
        }
    };

    public static BusinessInjectManager getInstance() {
        return INSTANCE;
    }

    public IThingDeviceCoreCache getDeviceCoreCache() {
        return mDeviceCoreCache;
    }

    /** Replaces the device core cache (a business module may bring its own). */
    public void injectDeviceCoreCache(IThingDeviceCoreCache cache) {
        mDeviceCoreCache = cache;
    }
}
