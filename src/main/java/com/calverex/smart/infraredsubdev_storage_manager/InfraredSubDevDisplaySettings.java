/*
 * Decides whether infrared sub-devices are shown on the panel and stores those flags per home,
 * keyed by the device id of the governing gateway. Each home's flags are kept in preferences as
 * one JSON object, under a fixed prefix plus the home id. After the first read they are cached in
 * memory, keyed by home id. get, getInfraredDevDisplaySettings, update and remove all load through
 * getHomeSettingsMap, and every change writes the whole home map back. When no flag is stored,
 * reads fall back to the gateway product's default. A device-removal event deletes that device's
 * flag in the home last passed to a read.
 */
package com.calverex.smart.infraredsubdev_storage_manager;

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
import com.calverex.smart.interior.event.DeviceUpdateEvent;
import com.calverex.smart.interior.event.DeviceUpdateEventModel;
import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ProductBean;

import util2.CommonHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InfraredSubDevDisplaySettings implements IInfraredSubDevDisplaySettings,
        DeviceUpdateEvent {

    private static final String TAG = "InfraredSubDevDisplaySettings";
    /**
     * Maps home id to an ordered map of gateway id to Boolean. Entries live until clearMemCache,
     * so changes made elsewhere to the saved preference are not seen while a home is cached.
     */
    private final Map<Long, LinkedHashMap<String, Object>> mSettingsInMemory = new ConcurrentHashMap<>();
    /**
     * Only get and getInfraredDevDisplaySettings set this, and onEventMainThread reads it, so
     * removal events target home 0 until a read has run.
     */
    private Long currentHomeId = 0L;
    private static final String INFRARED_SUB_DEV_SHOWN_SETTINGS = "infrared_sub_device_display_settings_json";
    private IThingDevicePlugin devicePlugin;

    /**
     * Returns the id under which a sub-device's gateway flag is stored, or null. A node id
     * containing "-v-" is cut at the first "-v-", and the prefix is matched against the node ids
     * of the devices the relation cache lists for gid. For "abc-v-2", the device whose node id is
     * "abc" supplies the result; "-v-2" gives an empty prefix and null. Other devices yield their
     * parent id when the product capability is 8192, and their own id otherwise.
     */
    private String findDevRealCachedKey(long gid, DeviceBean dev) {
        String nodeId = dev.getNodeId();
        if (TextUtils.isEmpty(nodeId)) {
            return null;
        }
        if (nodeId.contains("-v-")) {
            String parentNodeId = nodeId.split("-v-")[0];
            List<DeviceBean> groupAssociationDevs = BusinessInjectManager.getInstance().getRelationCacheByGid()
                    .getDeviceListByGid(gid);
            if (!TextUtils.isEmpty(parentNodeId) && groupAssociationDevs != null && !groupAssociationDevs.isEmpty()) {
                for (DeviceBean groupAssociationDev : groupAssociationDevs) {
                    if (TextUtils.equals(groupAssociationDev.getNodeId(), parentNodeId)) {
                        L.d(TAG, "find the parent node: " + groupAssociationDev.getDevId());
                        return groupAssociationDev.getDevId();
                    }
                }
            }
            return null;
        } else {
            if (dev.getProductBean() != null && dev.getProductBean().getCapability() == 8192) {
               return dev.getParentDevId();
            }
            return dev.getDevId();
        }
    }

    /**
     * Returns the cached home map, or else reads and parses the saved JSON; an empty saved value
     * starts a fresh empty map. If parsing yields null, nothing is cached and null is returned,
     * and every caller logs that case as a deserialization failure.
     */
    @Nullable
    private LinkedHashMap<String, Object> getHomeSettingsMap(Long currentHomeId, String homeShownSettingsStrValueKey) {
        LinkedHashMap<String, Object> homeSettings;
        if (mSettingsInMemory.containsKey(currentHomeId)) {
            homeSettings = mSettingsInMemory.get(currentHomeId);
        } else {
            homeSettings = null;
        }
        if (homeSettings == null) {
            String settingStrValue = PreferencesUtil.getString(homeShownSettingsStrValueKey, "");
            if (!TextUtils.isEmpty(settingStrValue)) {
                homeSettings = JSON.parseObject(settingStrValue, new TypeReference<LinkedHashMap<String, Object>>() {
                });
            } else {
                homeSettings = new LinkedHashMap<>();
            }
            if (homeSettings != null) {
                mSettingsInMemory.put(currentHomeId, homeSettings);
            }
        }
        return homeSettings;
    }

    public InfraredSubDevDisplaySettings() {
        // Registering here is what lets the event bus deliver DeviceUpdateEventModel to
        // onEventMainThread.
        ThingBaseSdk.getEventBus().register(this);
    }

    @Override
    public void clearMemCache() {
        // Only memory is dropped; each home's saved JSON is parsed again on its next access.
        mSettingsInMemory.clear();
    }

    /**
     * Devices that are not sub-devices are always shown. For infrared sub-devices the stored
     * per-home setting of the owning gateway is used, falling back to the gateway product's default.
     */
    @Override
    public boolean get(Long currentHomeId, String devId) {
        Boolean shownOnPanel = null;
        if (TextUtils.isEmpty(devId)) {
            L.w(TAG, "get illegal params, devId: " + devId);
            return false;
        }
        // Records the home that later removal events will use.
        this.currentHomeId = currentHomeId;
        DeviceBean deviceBean = CommonHelper.findDeviceBean(devId);
        if (deviceBean == null) {
            L.w(TAG, "devId: " + devId + " can't found DeviceBean.");
            return false;
        }
        // Returns true here only when a product bean exists and its capability is not 8192. A
        // device with no product bean falls through to the infrared checks.
        if (deviceBean.getProductBean() != null && deviceBean.getProductBean().getCapability() != 8192) { //明确不是子设备
            return true;
        }
        String gwId;
        // Chooses the gateway whose flag governs this device. A Wi-Fi infrared device is its own
        // gateway. A device whose product has infrared starts from its parent id, is overridden by
        // a non-empty findDevRealCachedKey result, and falls back to its own id if both are empty.
        // Any other device returns false.
        if (deviceBean.isInfraredWifi()) {
            L.d(TAG, "isInfraredWifi.");
            gwId = deviceBean.getDevId();
        } else if (deviceBean.getProductBean() != null && deviceBean.getProductBean().hasInfrared()) {
            L.d(TAG, "has infrared ability.");
            gwId = deviceBean.getParentDevId();
            String realDevId = findDevRealCachedKey(currentHomeId, deviceBean);
            if (!TextUtils.isEmpty(realDevId)) {
                gwId = realDevId;
            }
            if (TextUtils.isEmpty(gwId)) {
                gwId = devId;
            }
        } else {
            L.w(TAG, "Not Infrared Dev.");
            return false;
        }
        L.d(TAG, "gwId: " + gwId + ", devId: " + devId);
        // The default comes from the gateway's product, not the sub-device's. It is false when the
        // plugin service, the gateway bean or its product bean is missing.
        boolean fallbackDisplay;
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin != null) {
            DeviceBean gwBean = devicePlugin.getThingSmartDeviceInstance().getDev(gwId);
            if (gwBean != null) {
                ProductBean productBean = gwBean.getProductBean();
                if (productBean != null) {
                    fallbackDisplay = productBean.isInfraredSubDevDisplayInList();
                } else {
                    fallbackDisplay = false;
                }
            } else {
                L.w(TAG, "gwId: " + gwId + " can't found DeviceBean.");
                fallbackDisplay = false;
            }
        } else {
            fallbackDisplay = false;
        }
        L.d(TAG, "gwId: " + gwId + " fallbackDisplay: " + fallbackDisplay);
        // Example: home 42 reads the preference "infrared_sub_device_display_settings_json42". If
        // its value is {"gw1":false}, every sub-device resolved to gw1 reads false, whatever the
        // product default.
        String homeShownSettingsStrValueKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + currentHomeId;
        LinkedHashMap<String, Object> homeSettings = getHomeSettingsMap(currentHomeId, homeShownSettingsStrValueKey);
        if (homeSettings != null) {
            Object settings = homeSettings.get(gwId);
            if (settings != null) {
                shownOnPanel = (Boolean) settings;
            } else {
                // no stored setting, use the product default
                shownOnPanel = fallbackDisplay;
            }
        } else {
            L.e(TAG, "Deserialization key: " + homeShownSettingsStrValueKey + "'s content failed.");
            shownOnPanel = fallbackDisplay;
        }
        return shownOnPanel;
    }

    /**
     * Uses the same default and storage lookup as get, but keys on devId itself, with no gateway
     * resolution and no capability check. The device must still be found through CommonHelper, or
     * false is returned. No path here returns null.
     */
    @Override
    public Boolean getInfraredDevDisplaySettings(Long currentHomeId, String devId) {
        Boolean shownOnPanel = null;
        if (TextUtils.isEmpty(devId)) {
            L.w(TAG, "get illegal params, devId: " + devId);
            return false;
        }
        this.currentHomeId = currentHomeId;
        DeviceBean deviceBean = CommonHelper.findDeviceBean(devId);
        if (deviceBean == null) {
            L.w(TAG, "devId: " + devId + " can't found DeviceBean.");
            return false;
        }
        String gwId = devId;
        boolean fallbackDisplay;
        L.d(TAG, "gwId: " + gwId + ", devId: " + devId);
        IThingDevicePlugin devicePlugin = PluginManager.service(IThingDevicePlugin.class);
        if (devicePlugin != null) {
            DeviceBean gwBean = devicePlugin.getThingSmartDeviceInstance().getDev(gwId);
            if (gwBean != null) {
                ProductBean productBean = gwBean.getProductBean();
                if (productBean != null) {
                    fallbackDisplay = productBean.isInfraredSubDevDisplayInList();
                } else {
                    fallbackDisplay = false;
                }
            } else {
                L.w(TAG, "gwId: " + gwId + " can't found DeviceBean.");
                fallbackDisplay = false;
            }
        } else {
            fallbackDisplay = false;
        }
        L.d(TAG, "gwId: " + gwId + " fallbackDisplay: " + fallbackDisplay);
        String homeShownSettingsStrValueKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + currentHomeId;
        LinkedHashMap<String, Object> homeSettings = getHomeSettingsMap(currentHomeId, homeShownSettingsStrValueKey);
        if (homeSettings != null) {
            Object settings = homeSettings.get(gwId);
            if (settings != null) {
                shownOnPanel = (Boolean) settings;
            } else {
                // no stored setting, use the product default
                shownOnPanel = fallbackDisplay;
            }
        } else {
            L.e(TAG, "Deserialization key: " + homeShownSettingsStrValueKey + "'s content failed.");
            shownOnPanel = fallbackDisplay;
        }
        return shownOnPanel;
    }

    @Override
    public boolean remove(Long currentHomeId, String gwId) {
        if (TextUtils.isEmpty(gwId)) {
            L.w(TAG, "remove illegal params, gwId: " + gwId);
            return false;
        }
        boolean result = false;
        String homeShownSettingsStrValueKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + currentHomeId;
        LinkedHashMap<String, Object> homeSettings = getHomeSettingsMap(currentHomeId, homeShownSettingsStrValueKey);
        if (homeSettings != null) {
            // If the key is present with a null value, it is dropped from the cached map but not
            // saved, and the result stays false.
            if (homeSettings.containsKey(gwId)) {
                Object oldSettings = homeSettings.remove(gwId);
                L.d(TAG, "gwId: " + gwId + " old settings-{" + oldSettings + "} removed.");
                if (oldSettings != null) {
                    // Saves the whole shortened home map as JSON, so the preference matches the
                    // cache after the removal.
                    PreferencesUtil.set(homeShownSettingsStrValueKey, JSON.toJSONString(homeSettings));
                    result = true;
                } else {
                    L.w(TAG, "gwId: " + gwId + " doesn't have settings to remove.");
                }
            }
        } else {
            L.e(TAG, "Deserialization key: " + homeShownSettingsStrValueKey + "'s content failed.");
        }
        return result;
    }

    @Override
    public boolean update(Long currentHomeId, String gwId, Boolean shown) {
        // A null flag is refused, because get and getInfraredDevDisplaySettings read a null entry
        // as absent and would apply the product default instead.
        if (TextUtils.isEmpty(gwId) || shown == null) {
            L.w(TAG, "update illegal params, gwId: " + gwId + ", shown: " + shown);
            return false;
        }
        boolean result;
        String homeShownSettingsStrValueKey = INFRARED_SUB_DEV_SHOWN_SETTINGS + currentHomeId;
        LinkedHashMap<String, Object> homeSettings = getHomeSettingsMap(currentHomeId, homeShownSettingsStrValueKey);
        if (homeSettings != null) {
            result = true;
            // put replaces any earlier flag and keeps the gateway's existing position in the
            // ordered map. The result is true even when the value is unchanged.
            homeSettings.put(gwId, shown);
            PreferencesUtil.set(homeShownSettingsStrValueKey, JSON.toJSONString(homeSettings));
        } else {
            L.e(TAG, "Deserialization key: " + homeShownSettingsStrValueKey + "'s content failed.");
            result = false;
        }
        return result;
    }

    /**
     * A mode-1 event removes the device's flag in currentHomeId, the home of the latest read, and
     * calls no manager listener. Other modes are ignored.
     */
    @Override
    public void onEventMainThread(DeviceUpdateEventModel model) {
        //Mode = 1 for remove
        if (model.mode == 1) {
            remove(currentHomeId, model.devId);
        }
    }
}
