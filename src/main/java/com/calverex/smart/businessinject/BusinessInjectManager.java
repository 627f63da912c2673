package com.calverex.smart.businessinject;

import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.businessinject.api.cache.IThingDeviceCoreCache;
import com.calverex.smart.businessinject.api.cache.IThingRelationCacheByGid;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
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
        public com.calverex.smart.sdk.bean.ProductBean getProductBean(String productId) {
            return ThingHomeSdk.getDataInstance().getProductBean(productId);
        }

        @Override
        public com.calverex.smart.sdk.bean.ProductStandardConfig getStandardProductConfig(String productId) {
            com.calverex.smart.interior.api.IThingDevicePlugin plugin = com.calverex.sdk.core.PluginManager.service(com.calverex.smart.interior.api.IThingDevicePlugin.class);
            return plugin == null ? null : plugin.getThingSmartDeviceInstance().getStandardProductConfig(productId);
        }

        @Override
        public com.calverex.smart.sdk.api.IThingGroup getThingGroup(long groupId) {
            return ThingHomeSdk.newGroupInstance(groupId);
        }

        @Override
        public com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup newSigMeshGroupInstance(long groupId) {
            return com.calverex.sdk.core.PluginManager.service(com.calverex.smart.interior.api.IThingBlueMeshPlugin.class)
                    .newSigMeshGroupInstance(groupId);
        }
    };

    private final IThingRelationCacheByGid mRelationCacheByGid = new IThingRelationCacheByGid() {
        @Override
        public java.util.List<DeviceBean> getDeviceListByGid(long gid) {
            return ThingHomeSdk.getDataInstance().getHomeDeviceList(gid);
        }

        @Override
        public java.util.List<DeviceBean> getShareDeviceList(long gid) {
            java.util.List<DeviceBean> shared = new java.util.ArrayList<>();
            for (DeviceBean device : getDeviceListByGid(gid)) {
                if (device.isShare()) {
                    shared.add(device);
                }
            }
            return shared;
        }

        @Override
        public java.util.List<com.calverex.smart.sdk.bean.BlueMeshBean> getMeshListByGid(long gid) {
            HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(gid);
            return home == null || home.getMeshList() == null
                    ? new java.util.ArrayList<>() : new java.util.ArrayList<>(home.getMeshList());
        }

        @Override
        public SubSpaceBean getSubSpaceByDevice(long gid, String devId) {
            DeviceBean device = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
            if (device == null || (gid != 0 && device.getHomeId() != gid)) {
                return null;
            }
            return toSubSpace(ThingHomeSdk.getDataInstance().getDeviceRoomBean(devId));
        }

        @Override
        public SubSpaceBean getSubSpaceByGroup(long gid, long groupId) {
            GroupBean group = ThingHomeSdk.getDataInstance().getGroupBean(groupId);
            if (group == null || group.getRoomId() <= 0 || (gid != 0 && group.getHomeId() != gid)) {
                return null;
            }
            return toSubSpace(ThingHomeSdk.getDataInstance().getRoomBean(group.getRoomId()));
        }

        @Override
        public boolean hasSpaceByGid(long gid) {
            return ThingHomeSdk.getDataInstance().getHomeBean(gid) != null;
        }

        private SubSpaceBean toSubSpace(RoomBean room) {
            if (room == null) return null;
            SubSpaceBean space = new SubSpaceBean(room.getRoomId(), room.getName());
            space.setOriginal(room);
            return space;
        }
    };

    public static BusinessInjectManager getInstance() {
        return INSTANCE;
    }

    public IThingDeviceCoreCache getDeviceCoreCache() {
        return mDeviceCoreCache;
    }

    /** The devices, meshes and rooms the SDK holds per home. */
    public IThingRelationCacheByGid getRelationCacheByGid() {
        return mRelationCacheByGid;
    }

    /** Replaces the device core cache (a business module may bring its own). */
    public void injectDeviceCoreCache(IThingDeviceCoreCache cache) {
        mDeviceCoreCache = cache;
    }
}
