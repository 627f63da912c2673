/*
 * Exposes two React Native queries that read the current home's cached devices and return them to
 * JavaScript as an array of maps, through the success or error callback. Both first find the
 * family service and the current home id. They then need the home plugin's data manager to hold
 * cached data for that home. A missing service, a home id of 0 or an uncached home sends an error
 * map instead. getFilterDevList hides some sub-devices through deviceFilter, while
 * getDevListWithShared keeps one product category and merges own and shared devices through
 * addDeviceList.
 */
package com.calverex.smart.rnplugin.trcthomedevmanager;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.api.service.MicroServiceManager;
import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.home.sdk.api.IThingHomeDataManager;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.panel.reactnative.utils.TRCTCommonUtil;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import java.util.ArrayList;
import java.util.List;

public class TRCTHomeDevManager extends ReactContextBaseJavaModule implements ITRCTHomeDevManagerSpec {

    /**
     * Returned by getName, so this is the module name JavaScript uses to reach these methods, not
     * the class name.
     */
    private static final String TAG = "TYRCTHomeDevManager";
    private static final int ATTR_SUB = 1 << 25;


    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Emits one map per device that deviceFilter keeps, in the data manager's order; a null cached
     * list gives an empty array on the success callback, not an error. Keys with no source are
     * left out rather than set: capability and category need a product bean, and roomId needs a
     * room found for the device in the current family.
     */
    @Override
    @ReactMethod
    public void getFilterDevList(Callback successCallback, Callback errorCallback) {
        AbsFamilyService homeManager = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        if (homeManager == null) {
            WritableMap result = TRCTCommonUtil.toErrorResult("home not exit");
            errorCallback.invoke(result);
            return;
        }
        // A home id of 0 counts as no current home and gets the same message as a missing family
        // service.
        long homeId = homeManager.getCurrentHomeId();
        if (homeId != 0) {
            IThingHomeDataManager dataInstance = PluginManager.service(IThingHomePlugin.class).getDataInstance();
            if (dataInstance.hasHomeCacheData(homeId)) {
                List<DeviceBean> deviceList = dataInstance.getHomeDeviceList(homeId);
                if (deviceList == null) {
                    deviceList = new ArrayList<>();
                }
                WritableArray writableArray = Arguments.createArray();
                for (DeviceBean bean : deviceList) {
                    if (!deviceFilter(bean)) {
                        {
                            WritableMap localItem = Arguments.createMap();
                            localItem.putString("devId", bean.getDevId());
                            localItem.putString("name", bean.getName());
                            // pcc is read from the device bean itself, while category below is
                            // read from its product bean.
                            localItem.putString("pcc", bean.getCategory());
                            localItem.putString("iconUrl", bean.getIconUrl());
                            localItem.putString("nodeId", bean.getNodeId());
                            localItem.putBoolean("isOnline", bean.getIsOnline());
                            ProductBean productBean = bean.getProductBean();
                            if (productBean != null) {
                                localItem.putInt("capability", productBean.getCapability());
                                localItem.putString("category", productBean.getCategory());
                            }
                            localItem.putString("meshId", bean.getParentId());
                            localItem.putString("productId", bean.getProductId());
                            localItem.putString("uuid", bean.getUuid());
                            RoomBean roomBean = homeManager.getRoomBeanByDevIdFromCurrentFamily(bean.getDevId());
                            if (roomBean != null) {
                                // The room id is a long, but WritableMap has no long setter, so it
                                // reaches JavaScript as a double.
                                localItem.putDouble("roomId", roomBean.getRoomId());
                            }
                            localItem.putInt("switchDp", bean.getSwitchDp());
                            localItem.putString("mac", bean.getMac());
                            localItem.putString("schema", bean.getSchema());
                            localItem.putString("quickOpDps", bean.getQuickOpDps());
                            localItem.putMap("dps", TRCTCommonUtil.parseToWritableMap(bean.getDps()));
                            writableArray.pushMap(localItem);
                        }
                    }
                }
                successCallback.invoke(writableArray);
            } else {
                WritableMap result = TRCTCommonUtil.toErrorResult("homebean not exit");
                errorCallback.invoke(result);
            }
        } else {
            WritableMap result = TRCTCommonUtil.toErrorResult("home not exit");
            errorCallback.invoke(result);
        }
    }

    /**
     * A missing family service is not an immediate error here: homeId stays 0 and ends in the home
     * not exit branch. Own devices come before shared ones. With category "dj", one matching own
     * device and one matching shared device, the array holds two maps, the first with isShare
     * false and the second with isShare true. deviceFilter is not applied.
     */
    @Override
    @ReactMethod
    public void getDevListWithShared(String category,
                                     Callback successCallback, Callback errorCallback) {
        AbsFamilyService homeManager = (AbsFamilyService) MicroServiceManager.getInstance().findServiceByInterface(AbsFamilyService.class.getName());
        long homeId = 0L;
        if (homeManager != null) {
            homeId = homeManager.getCurrentHomeId();
        }
        if (homeId != 0) {
            IThingHomeDataManager dataInstance = PluginManager.service(IThingHomePlugin.class).getDataInstance();
            if (dataInstance.hasHomeCacheData(homeId)) {
                // Fresh lists turn null or empty results into empty lists, so addDeviceList can
                // iterate without null checks.
                List<DeviceBean> deviceList = new ArrayList();
                List<DeviceBean> shareDeviceList = new ArrayList();
                List<DeviceBean> devices = dataInstance.getHomeDeviceList(homeId);
                if (devices != null && devices.size() > 0) {
                    deviceList.addAll(devices);
                }
                List<DeviceBean> shareDevices = dataInstance.getHomeShareDeviceList(homeId);
                if (shareDevices != null && shareDevices.size() > 0) {
                    shareDeviceList.addAll(shareDevices);
                }
                WritableArray writableArray = Arguments.createArray();
                addDeviceList(category, homeManager, deviceList, writableArray, false);
                addDeviceList(category, homeManager, shareDeviceList, writableArray, true);
                successCallback.invoke(writableArray);
            } else {
                WritableMap result = TRCTCommonUtil.toErrorResult("homebean not exit");
                errorCallback.invoke(result);
            }
        } else {
            WritableMap result = TRCTCommonUtil.toErrorResult("home not exit");
            errorCallback.invoke(result);
        }
    }

    /**
     * Appends a map for each device whose product bean category equals the requested category. An
     * empty or null category matches nothing, and devices without a product bean are skipped.
     * roomId is always written, as 0 when no room is found or homeManager is null.
     */
    private void addDeviceList(String category, AbsFamilyService homeManager, List<DeviceBean> deviceList, WritableArray writableArray, boolean isShare) {
        for (DeviceBean bean : deviceList) {
            if (!TextUtils.isEmpty(category) && bean.getProductBean() != null && category.equals(bean.getProductBean().getCategory())) {
                WritableMap localItem = Arguments.createMap();
                localItem.putString("devId", bean.getDevId());
                localItem.putString("name", bean.getName());
                localItem.putString("pcc", bean.getCategory());
                localItem.putString("iconUrl", bean.getIconUrl());
                localItem.putString("nodeId", bean.getNodeId());
                localItem.putBoolean("isOnline", bean.getIsOnline());
                localItem.putInt("capability", bean.getProductBean().getCapability());
                localItem.putString("meshId", bean.getParentId());
                localItem.putString("category", category);
                localItem.putString("productId", bean.getProductId());
                localItem.putString("schema", bean.getSchema());
                long roomId = 0L;
                if (homeManager != null) {
                    RoomBean roomBean = homeManager.getRoomBeanByDevIdFromCurrentFamily(bean.getDevId());
                    if (roomBean != null) {
                        roomId = roomBean.getRoomId();
                    }
                }
                localItem.putDouble("roomId", roomId);
                localItem.putBoolean("isShare", isShare);
                writableArray.pushMap(localItem);
            }
        }
    }

    public TRCTHomeDevManager(final ReactApplicationContext context) {
        super(context);

    }

    /**
     * Returns true when a device must be hidden: an infrared sub-device, or an IPC sub-device,
     * whose parent product does not allow display in the list. Every other device returns false
     * and is kept.
     */
    public boolean deviceFilter(DeviceBean bean) {
        if (bean.isInfraredSubDev() && !isSubDevAttrSupportShow(bean)) {
            return true;
        }
        if (isIPCSubDevice(bean) && !isSubDevAttrSupportShow(bean)) {
            return true;
        }

        return false;
    }

    /**
     * 查询子设备属性，在列表是否支持显示
     *
     * @param bean device bean
     * @return true 支持，false 不支持
     */
    private boolean isSubDevAttrSupportShow(DeviceBean bean) {
        //子设备获取主设备信息
        String parentId = bean.getMeshId();

        // The parent is looked up by the mesh id read above. A missing home plugin or an empty
        // mesh id gives false, so deviceFilter hides the sub-device.
        IThingHomePlugin homePlugin = PluginManager.service(IThingHomePlugin.class);
        if (homePlugin == null || (TextUtils.isEmpty(parentId))) {
            return false;
        }
        // A parent missing from the cache, or one without a product bean, also gives false.
        DeviceBean masterBean = homePlugin.getDataInstance().getDeviceBean(parentId);
        if (masterBean != null) {
            ProductBean productBean = masterBean.getProductBean();
            if (productBean != null && productBean.isInfraredSubDevDisplayInList()) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否IPC 子设备
     */
    private boolean isIPCSubDevice(DeviceBean device) {
        // Category "sp" with an empty parent id returns false, so such devices are never hidden by
        // this branch.
        return device.getProductBean() != null && "sp".equals(device.getProductBean().getCategory()) &&
                !TextUtils.isEmpty(device.getParentId());
    }
}
