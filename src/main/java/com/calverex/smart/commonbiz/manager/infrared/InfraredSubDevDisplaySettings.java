/*
 * Works out whether an infrared device's sub-devices should be shown, keyed by home and by the
 * gateway that owns the infrared function, and stores explicit choices. Flags live in one JSON
 * object per home in preferences, keyed by gateway device id. They are mirrored in a per-home
 * in-memory map that getHomeSettingsMap loads lazily, and update and remove change that map in
 * place before writing the whole map back. get first maps the device to its gateway key, then uses
 * a stored flag if present, else the gateway product's default. clearMemCache drops only the
 * memory copy.
 */
package com.calverex.smart.commonbiz.manager.infrared;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.L;
import com.calverex.smart.businessinject.BusinessInjectManager;
import com.calverex.smart.commonbiz.api.infrared.IInfraredSubDevDisplaySettings;
import com.calverex.smart.interior.api.IThingDevicePlugin;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import util2.CommonHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @Title: InfraredSubDevDisplaySettings
 * @Package com.calverex.smart.commonbiz.manager.infrared
 */
public class InfraredSubDevDisplaySettings implements IInfraredSubDevDisplaySettings {
    private static final String TAG = "InfraredSubDevDisplaySettings";

    /**
     * Infrared sub dev displaying settings in json
     */
    private static final String INFRARED_SUB_DEV_SHOWN_SETTINGS = "infrared_sub_device_display_settings_json";

    /**
     * Maps a home id to that home's gateway-key map; a missing home means not yet loaded, not
     * empty.
     */
    private final Map<Long, LinkedHashMap<String, /* bool or null for default */Object>> mSettingsInMemory = new ConcurrentHashMap<>();

    /**
     * Picks the gateway key for a device with infrared ability. It returns null when nodeId is
     * empty. For a nodeId holding "-v-", it returns the devId of the home device whose nodeId
     * equals the text before the first "-v-" (for "ab-v-1", the device with nodeId "ab"), or null
     * if none matches. For a product capability of exactly 8192, it returns the parent devId;
     * otherwise the device's own devId.
     */
    private String findDevRealCachedKey(long gid, DeviceBean deviceBean) {
        String nodeId = deviceBean.getNodeId();
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }

        if (nodeId.contains("-v-")) {
            String parentNodeId = nodeId.split("-v-")[0];
            // The home's device list is scanned in order and the first nodeId match wins.
            List<DeviceBean> deviceInHome = BusinessInjectManager.getInstance().getRelationCacheByGid().getDeviceListByGid(gid);
            if (!TextUtils.isEmpty(parentNodeId) && deviceInHome != null && !deviceInHome.isEmpty()) {
                for (DeviceBean deviceBeanTemp : deviceInHome) {
                    if (TextUtils.equals(deviceBeanTemp.getNodeId(), parentNodeId)) {
                        L.d(TAG, "find the parent node: " + deviceBeanTemp.devId);
                        return deviceBeanTemp.getDevId();
                    }
                }
            }

            return null;
        } else if (deviceBean.getProductBean() != null
                && deviceBean.getProductBean().getCapability() == 8192) {
            return deviceBean.getParentDevId();
        }

        return deviceBean.getDevId();
    }

    @Nullable
    private LinkedHashMap<String, Object> getHomeSettingsMap(Long homeId, String devShownKey) {
        // Create in memory if it's null;
        LinkedHashMap<String, Object> devsShownSettings = mSettingsInMemory.containsKey(homeId) ? mSettingsInMemory.get(homeId) : null;
        if (devsShownSettings == null) {
            // An absent preference reads as the empty string and yields an empty map, so a home
            // with no saved choices still gets a cached, writable map.
            String savedDevsShownSettings = PreferencesUtil.getString(devShownKey, "");
            devsShownSettings = TextUtils.isEmpty(savedDevsShownSettings)
                    ? new LinkedHashMap<>() : JSON.parseObject(savedDevsShownSettings, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            // Only a non-null parse result is cached; a null result is returned as null and the
            // load is tried again on the next call.
            if (devsShownSettings != null) {
                mSettingsInMemory.put(homeId, devsShownSettings);
            }
        }
        return devsShownSettings;
    }

    @Override
    public boolean get(Long homeId, String infraredDevId) {
        if (TextUtils.isEmpty(infraredDevId)) {
            L.w(TAG, "get illegal params, devId: " + infraredDevId);
            return false;
        }

        DeviceBean infraredDevBean = CommonHelper.findDeviceBean(infraredDevId);
        if (infraredDevBean == null) {
            L.w(TAG, "devId: " + infraredDevId + " can't found DeviceBean.");
            return false;
        }

        String gwId;
        // A Wi-Fi infrared device is its own gateway, so its own devId is the key.
        if (infraredDevBean.isInfraredWifi()) {
            L.d(TAG, "isInfraredWifi.");
            gwId = infraredDevBean.getDevId();
        } else if (infraredDevBean.getProductBean() != null && infraredDevBean.getProductBean().hasInfrared()) {
            L.d(TAG, "has infrared ability.");

            // The key is taken in this order: the id from findDevRealCachedKey, then the parent
            // devId, then the device's own id. homeId is unboxed to long for findDevRealCachedKey,
            // so it must not be null on this path.
            gwId = infraredDevBean.getParentDevId();
            String savedDevId = findDevRealCachedKey(homeId, infraredDevBean);
            if (!TextUtils.isEmpty(savedDevId)) {
                gwId = savedDevId;
            }
            if (TextUtils.isEmpty(gwId)) {
                gwId = infraredDevId;
            }
        } else {
            L.w(TAG, "Not Infrared Dev.");
            return false;
        }

        L.d(TAG, "gwId: " + gwId + ", devId: " + infraredDevId);

        IThingDevicePlugin thingDevicePlugin = PluginManager.service(IThingDevicePlugin.class);
        // Stays false when the device plugin, the gateway bean or its product is missing.
        boolean fallbackDisplayValue = false;
        if (thingDevicePlugin != null) {
            DeviceBean gatewayDB = thingDevicePlugin.getThingSmartDeviceInstance().getDev(gwId);
            if (gatewayDB != null) {
                ProductBean productBean = gatewayDB.getProductBean();
                if (productBean != null) {
                    fallbackDisplayValue = productBean.isInfraredSubDevDisplayInList();
                }
            } else {
                L.w(TAG, "gwId: " + gwId + " can't found DeviceBean.");
            }
        }
        L.d(TAG, "gwId: " + gwId + " fallbackDisplay: " + fallbackDisplayValue);

        // The preference key is the prefix with homeId appended; for example, homeId 42 gives
        // infrared_sub_device_display_settings_json42.
        String devShownKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + homeId;
        LinkedHashMap<String, Object> devsShownSettings = getHomeSettingsMap(homeId, devShownKey);
        if (devsShownSettings != null) {
            Object result = devsShownSettings.get(gwId);
            // A stored flag overrides the product default; a null or absent entry means use the
            // default.
            return result != null ? (boolean) result : fallbackDisplayValue;
        }

        L.w(TAG, "Deserialization key: " + devShownKey + "'s content failed.");
        return fallbackDisplayValue;
    }

    @Override
    public boolean remove(Long homeId, String gwId) {
        if (TextUtils.isEmpty(gwId)) {
            L.w(TAG, "remove illegal params, gwId: " + gwId);
            return false;
        }

        String devShownKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + homeId;
        LinkedHashMap<String, Object> devsShownSettings = (LinkedHashMap<String, Object>) getHomeSettingsMap(homeId, devShownKey);
        if (devsShownSettings != null) {
            // An absent key returns false without writing preferences.
            if (!devsShownSettings.containsKey(gwId)) {
                return false;
            }

            Object oldSettings = devsShownSettings.remove(gwId);
            L.d(TAG, "gwId: " + gwId + " old settings-{" + oldSettings + "} removed.");
            // An entry present with a null value is dropped from memory only; preferences are not
            // rewritten and false is returned.
            if (oldSettings != null) {
                // The whole home map is serialized and written back, not just the removed key.
                PreferencesUtil.set(devShownKey, JSON.toJSONString(devsShownSettings));
                return true;
            }
            L.w(TAG, "gwId: " + gwId + " doesn't have settings to remove.");
        } else {
            L.w(TAG, "Deserialization key: " + devShownKey + "'s content failed.");
        }

        return false;
    }

    @Override
    public boolean update(Long homeId, String gwId, Boolean isShown) {
        if (TextUtils.isEmpty(gwId) || isShown == null) {
            L.w(TAG, "update illegal params, gwId: " + gwId + ", shown: " + isShown);
            return false;
        }

        String devShownKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + homeId;
        LinkedHashMap<String, Object> devsShownSettings = (LinkedHashMap<String, Object>) getHomeSettingsMap(homeId, devShownKey);
        if (devsShownSettings != null) {
            // put replaces any earlier flag, the whole home map is then rewritten, and true is
            // returned even if the value did not change.
            devsShownSettings.put(gwId, isShown);
            PreferencesUtil.set(devShownKey, JSON.toJSONString(devsShownSettings));
            return true;
        }

        L.w(TAG, "Deserialization key: " + devShownKey + "'s content failed.");

        return false;
    }

    @Override
    public void clearMemCache() {
        // Clears every home's memory copy; the next access to a home parses it again from
        // preferences.
        this.mSettingsInMemory.clear();
    }
}
