/*
 * Static pass-throughs that fetch device, group, product, space, mesh, gateway and MQTT objects
 * from two shared registries: the plugin services looked up through PluginManager and the caches
 * held by BusinessInjectManager. No state is kept here, and each call resolves its service or
 * cache afresh and returns what that source gives. Only the two mesh helpers that check the plugin
 * return null when the mesh plugin is not registered. The other PluginManager-based methods call
 * into the looked-up service directly, so they need that plugin registered before they are called.
 */
package com.calverex.smart.rnplugin.trctbleextdevicemanager.util;

import androidx.annotation.Nullable;

import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.blemesh.IMeshCommonControl;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshDevice;
import com.calverex.smart.android.blemesh.api.IThingBlueMeshGroup;
import com.calverex.smart.android.mqtt.IThingMqttChannel;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.businessinject.api.bean.SubSpaceBean;
import com.calverex.smart.home.sdk.api.IThingDeviceActivator;
import com.calverex.smart.interior.api.IThingBlePlugin;
import com.calverex.smart.interior.api.IThingBlueMeshPlugin;
import com.calverex.smart.interior.api.IThingDeviceActivatorPlugin;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.device.bean.DeviceRespBean;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.api.IThingGateway;
import com.calverex.smart.sdk.api.IThingGroup;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.trctpanelmanager.inject.api.ITRCTPanelManagerInject;
import com.calverex.smart.trctpanelmanager.inject.api.TRCTPanelManagerInjectManager;

import java.util.List;

import util2.CommonHelper;

/**
 * 代理类
 */

public class InnerDeviceCoreProxy {
    /**
     * Delegates to CommonHelper.findDeviceBean with the same id, so lookup rules and the not-found
     * result are CommonHelper's.
     */
    public static DeviceBean getDeviceBean(String devId) {
        return CommonHelper.findDeviceBean(devId);
    }

    public static GroupBean getGroupBean(long gid) {
        return g_2.d(gid);
    }
    /**
     * The plugin is looked up on every call, so a null result means either that no mesh plugin is
     * registered or that the plugin returned null for this device.
     */
    public static IMeshCommonControl getMeshControl(String device) {
        IThingBlueMeshPlugin service = PluginManager.service(IThingBlueMeshPlugin.class);
        if (service == null) {
            return null;
        }
        return service.getMeshControl(device);
    }

    /**
     * isSig picks one of two factories on the same plugin: groupId 42 with isSig true returns
     * newSigMeshGroupInstance(42), and with false returns newBlueMeshGroupInstance(42).
     */
    public static IThingBlueMeshGroup newMeshGroupInstance(long groupId, boolean isSig) {
        IThingBlueMeshPlugin service = PluginManager.service(IThingBlueMeshPlugin.class);
        if (service == null) {
            return null;
        }
        if (isSig)
            return service.newSigMeshGroupInstance(groupId);
        else
            return service.newBlueMeshGroupInstance(groupId);
    }

    public static IThingDeviceActivator getActivatorInstance(){
        return PluginManager.service(IThingDeviceActivatorPlugin.class).getActivatorInstance();
    }

    public static IThingBleManager getBleManager() {
        return PluginManager.service(IThingBlePlugin.class).getThingBleManager();
    }

    /**
     * Reads the relation cache keyed by space gid, while getGroupDeviceList below reads the device
     * core cache keyed by group id; the two ids are different keys.
     */
    public static List<DeviceBean> getDeviceListByGid(long gid) {
        return BusinessInjectManager.getInstance().getRelationCacheByGid().getDeviceListByGid(gid);
    }

    public static DeviceRespBean getDeviceRespBean(String devId) {
        return PluginManager.service(IThingDevicePlugin.class).getDevListCacheManager().getDevRespBean(devId);
    }

    public static List<DeviceBean> getGroupDeviceList(long groupId){
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getGroupDeviceList(groupId);
    }

    public static IThingMqttChannel getMqttChannelInstance(){
        return PluginManager.service(IThingDevicePlugin.class).getMqttChannelInstance();
    }

    public static ProductBean getProductBean(String productId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getProductBean(productId);
    }

    /**
     * Same relation cache and gid as getDeviceListByGid, but reads its separate shared-device
     * list.
     */
    public static List<DeviceBean> getShareDeviceListByGid(long gid){
        return BusinessInjectManager.getInstance().getRelationCacheByGid().getShareDeviceList(gid);
    }

    /**
     * Uses the same device list cache as getDeviceRespBean and returns the list stored under the
     * parent devId.
     */
    public static List<DeviceBean> getSubDeviceBean(String devId) {
        return PluginManager.service(IThingDevicePlugin.class).getDevListCacheManager().getSubDevList(devId);
    }

    /**
     * Resolved by the pair of gateway id and node id rather than by a device id.
     */
    public static DeviceBean getSubDeviceBeanByNodeId(String gatewayId, String nodeId){
      return PluginManager.service(IThingDevicePlugin.class).getThingSmartDeviceInstance().getSubDeviceBeanByNodeId(gatewayId,nodeId);
    }

    public static SubSpaceBean getSubSpaceByDevice(long gid, String deviceId){
        return BusinessInjectManager.getInstance().getRelationCacheByGid().getSubSpaceByDevice(gid,deviceId);
    }

    public static SubSpaceBean getSubSpaceByGroup(long gid, long groupId){
        return BusinessInjectManager.getInstance().getRelationCacheByGid().getSubSpaceByGroup(gid,groupId);
    }

    /**
     * Answers from hasSpaceByGid in the relation cache, so no bean is fetched or built.
     */
    public static boolean hasHomeBean(long gid) {

        return BusinessInjectManager.getInstance().getRelationCacheByGid().hasSpaceByGid(gid);
    }

    public static IThingBlueMeshDevice newBlueMeshDeviceInstance(String devId){
        return PluginManager.service(IThingBlueMeshPlugin.class).newBlueMeshDeviceInstance(devId);
    }

    /**
     * Despite the "new" prefix, the device is taken from the device core cache's getThingDevice
     * rather than constructed here.
     */
    public static IThingDevice newDeviceInstance(String devId) {
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getThingDevice(devId);
    }

    public static IThingGateway newGatewayInstance(String id){
        return PluginManager.service(IThingDevicePlugin.class).newGatewayInstance(id);
    }

    /**
     * As with newDeviceInstance, the group comes from getThingGroup on the device core cache.
     */
    public static IThingGroup newGroupInstance(long groupId){
        return BusinessInjectManager.getInstance().getDeviceCoreCache().getThingGroup(groupId);
    }

    /**
     * May return null as annotated, so callers must check before using the panel manager inject.
     */
    @Nullable
    public static ITRCTPanelManagerInject proxy(){
        return TRCTPanelManagerInjectManager.getInstance().managerInject();
    }

}
