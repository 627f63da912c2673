package com.calverex.smart.home.sdk;

import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.interior.device.IThingDevListCacheManager;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingDeviceListManager;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

/** The home SDK's plugins, as PluginManager hands them out. */
public final class ThingHomePlugins {
    private ThingHomePlugins() {
    }

    public static final class HomePlugin implements IThingHomePlugin {
        @Override
        public IThingHomeDataManager getDataInstance() {
            return ThingHomeSdk.getDataInstance();
        }

        @Override
        public IThingHome newHomeInstance(long homeId) {
            return ThingHomeSdk.newHomeInstance(homeId);
        }

        @Override
        public IThingHomeManager getHomeManagerInstance() {
            return ThingHomeSdk.getHomeManagerInstance();
        }
    }

    public static final class DevicePlugin implements IThingDevicePlugin, IThingDeviceListManager, IThingDevListCacheManager {
        @Override
        public IThingDeviceListManager getThingSmartDeviceInstance() {
            return this;
        }

        @Override
        public IThingDevListCacheManager getDevListCacheManager() {
            return this;
        }

        @Override
        public IThingDevice newDeviceInstance(String devId) {
            return ThingHomeSdk.newDeviceInstance(devId);
        }

        @Override
        public DeviceBean getDev(String devId) {
            return ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        }

        @Override
        public DeviceBean getSubDeviceBeanByNodeId(String parentDevId, String nodeId) {
            return ThingHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(parentDevId, nodeId);
        }

        @Override
        public List<DeviceBean> getSubDevList(String parentDevId) {
            return ThingHomeSdk.getDataInstance().getSubDeviceBean(parentDevId);
        }
    }
}
