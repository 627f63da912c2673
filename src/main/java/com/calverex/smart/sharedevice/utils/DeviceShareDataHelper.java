/*
 * Static lookups that the device-sharing code uses to reach platform services. Each method asks
 * PluginManager or MicroContext for a service and returns null, false or 0 when that service is
 * not registered, so callers must handle these fallback values rather than exceptions.
 * getGroupBean combines the group cache's bean with that group's device list. Both writeMatterAcl
 * overloads silently do nothing when the Matter share service is absent.
 */
package com.calverex.smart.sharedevice.utils;

import com.calverex.sdk.core.PluginManager;
import com.calverex.sdk.user.api.IThingUserAggregationPlugin;
import com.calverex.smart.android.user.bean.User;
import com.calverex.smart.api.MicroContext;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.businessinject.api.cache.IThingRelationCacheByGid;
import com.calverex.smart.commonbiz.relation.api.AbsRelationService;
import com.calverex.smart.commonbiz.relation.api.IRelationService;
import com.calverex.smart.commonbiz.relation.api.bean.RelationBean;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceShare;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.interior.api.IThingDeviceSharePlugin;
import com.calverex.smart.interior.api.IThingGroupPlugin;
import com.calverex.smart.interior.device.IThingDeviceDataCacheManager;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sharedevice.api.AbsMatterDeviceShareService;

import java.util.ArrayList;
import java.util.List;

public class DeviceShareDataHelper {
    /**
     * Reads the device from the device plugin's cached device list. It returns null when the
     * plugin is unavailable, and otherwise whatever the cache holds for devId.
     */
    public static DeviceBean getDeviceBean(String devId) {
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin == null) {
            return null;
        }
        return iThingDevicePlugin.getDevListCacheManager().getDev(devId);
    }

    public static IThingRelationCacheByGid getRelationCache() {
        return BusinessInjectManager.getInstance().getRelationCacheByGid();
    }

    public static RelationBean getCurrentRelationBean() {
        // The service is looked up by the abstract class name and cast to that class; the null
        // check covers the case where no such service is registered.
        IRelationService relationService = (AbsRelationService) MicroContext.findServiceByInterface(AbsRelationService.class.getName());
        if (relationService == null) {
            return null;
        }
        // Builds a new bean on each call from the service's current gid and name, so setting
        // fields on the returned object does not touch the relation service.
        RelationBean relationBean = new RelationBean();
        relationBean.setGid(relationService.getCurrentGid());
        relationBean.setName(relationService.getCurrentName());
        return relationBean;
    }

    public static long getCurrentRelationId() {
        IRelationService relationService = (AbsRelationService) MicroContext.findServiceByInterface(AbsRelationService.class.getName());
        if (null == relationService) {
            // Returns 0 when no relation service is registered.
            return 0L;
        }
        return relationService.getCurrentGid();
    }

    public static boolean hasLogin() {
        IThingUserAggregationPlugin iThingUserAggregationPlugin = PluginManager.service(IThingUserAggregationPlugin.class);
        if (iThingUserAggregationPlugin == null) {
            return false;
        }
        return iThingUserAggregationPlugin.getUserCoreManager().isLogin();
    }

    public static User getCurrentUser() {
        IThingUserAggregationPlugin iThingUserAggregationPlugin = PluginManager.service(IThingUserAggregationPlugin.class);
        if (iThingUserAggregationPlugin == null) {
            return null;
        }
        return iThingUserAggregationPlugin.getUserCoreManager().getUser();
    }

    public static IThingDeviceDataCacheManager getThingDeviceDataCacheManager() {
        IThingDevicePlugin iThingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (iThingDevicePlugin == null) {
            return null;
        }
        return iThingDevicePlugin.newThingDeviceDataCacheManager();
    }

    public static GroupBean getGroupBean(long groupId) {
        IThingGroupPlugin iThingGroupPlugin = PluginManager.service(IThingGroupPlugin.class);
        if (iThingGroupPlugin == null) {
            return null;
        }
        // The device list and the group bean both come from the same group cache, and the merge
        // below attaches the devices to the bean.
        List<DeviceBean> deviceBeanList = iThingGroupPlugin.getGroupCacheInstance().getDeviceBeanList(groupId);
        return mergeGroupAndDevice(iThingGroupPlugin.getGroupCacheInstance().getGroupBean(groupId), deviceBeanList);
    }

    /**
     * Mutates and returns the group bean it is given. With a non-empty list it sets both the
     * device beans and a parallel list of their ids in the same order; for example, devices A and
     * B give devIds [A's id, B's id]. A null or empty list leaves the bean's existing devices and
     * ids untouched, and a null bean yields null.
     */
    private static GroupBean mergeGroupAndDevice(GroupBean groupBean, List<DeviceBean> list) {
        if (groupBean == null) {
            return null;
        }
        if (list != null && list.size() > 0) {
            groupBean.setDeviceBeans(list);
            ArrayList<String> arrayList = new ArrayList<>();
            for (DeviceBean deviceBean : list) {
                arrayList.add(deviceBean.getDevId());
            }
            groupBean.setDevIds(arrayList);
        }
        return groupBean;
    }

    /**
     * Asks the Matter device share service to write the ACL for devId; it does nothing, and
     * reports no error, when that service is not registered.
     */
    public static void writeMatterAcl(String devId) {
        AbsMatterDeviceShareService absMatterDeviceShareService = (AbsMatterDeviceShareService) MicroContext.findServiceByInterface(AbsMatterDeviceShareService.class.getName());
        if (absMatterDeviceShareService != null) {
            absMatterDeviceShareService.writeMatterAcl(devId);
        }
    }

    /**
     * Works like the one-argument form, but passes needRestore and useDomain through to the
     * service unchanged.
     */
    public static void writeMatterAcl(String devId, boolean needRestore, boolean useDomain) {
        AbsMatterDeviceShareService absMatterDeviceShareService = (AbsMatterDeviceShareService) MicroContext.findServiceByInterface(AbsMatterDeviceShareService.class.getName());
        if (absMatterDeviceShareService != null) {
            absMatterDeviceShareService.writeMatterAcl(devId, needRestore, useDomain);
        }
    }

    /**
     * Returns the device share plugin's share instance, or null when the plugin is unavailable.
     */
    public static IThingHomeDeviceShare getThingHomeDeviceShareClient() {
        IThingDeviceSharePlugin iThingDeviceSharePlugin = PluginManager.service(IThingDeviceSharePlugin.class);
        if (iThingDeviceSharePlugin == null) {
            return null;
        }
        return iThingDeviceSharePlugin.getShareInstance();
    }
}
