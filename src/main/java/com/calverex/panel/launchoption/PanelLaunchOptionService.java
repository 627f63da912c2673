/*
 * Builds the Bundle of launch parameters for a device panel: device or group data, UI settings,
 * time zone, timestamp, network type, app identity, and the current home, room and user role.
 * generateLaunchOption picks one of three sources from the incoming bundle (a group id, a device
 * id, or neither), adds the shared fields, then passes the result through getFamilyAndUser.
 * addLaunchExtra adds only home fields, reading devId from the activity's intent.
 */
package com.calverex.panel.launchoption;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.liteav.beauty.g_2;
import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.base.utils.PreferencesUtil;
import com.calverex.smart.android.common.utils.ThingCommonUtil;
import com.calverex.smart.android.network.ThingSmartNetWork;
import com.calverex.smart.android.network.util.TimeStampManager;
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.start.LauncherApplicationAgent;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.interior.api.IThingHomePlugin;
import com.calverex.smart.panel.base.utils.PanelActivityParameterUtil;
import com.calverex.smart.panel.base.utils.PanelUtils;
import com.calverex.smart.panel.common.DeviceInfoWrapUtils;
import com.calverex.smart.panel.reactnative.utils.TypesUtil;
import com.calverex.smart.panelapi.AbsPanelLaunchOptionService;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.UiInfo;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.calverex.stencil.global.model.ThingSmartTasteDevice;

import util2.CommonHelper;

@ThingService("com.calverex.smart.panelapi.AbsPanelLaunchOptionService")
public class PanelLaunchOptionService extends AbsPanelLaunchOptionService {

    @Override
    public void addLaunchExtra(Activity activity, Bundle bundle) {
        String devId = activity.getIntent().getStringExtra("devId");
        Pair<Long, Long> pair = FamilyManager.getInstance().getHomeIdAndRoomId(devId);

        // Home fields are written only when a current home exists; with homeId 0 the bundle is
        // left untouched, whereas getFamilyAndUser always writes both ids.
        if (pair.first != 0) {
            bundle.putDouble("homeId", pair.first);
            bundle.putDouble("roomId", pair.second);

            HomeBean homeBean = null;
            IThingHomePlugin homePlugin = PluginManager.service(IThingHomePlugin.class);
            if (homePlugin != null) {
                homeBean = homePlugin.getDataInstance().getHomeBean(pair.first);
            }

            if (null != homeBean) {
                bundle.putBoolean("isAdmin", homeBean.isAdmin());
                bundle.putInt("role", homeBean.getRole());
            }
        }
    }

    @Override
    public Bundle generateLaunchOption(Bundle intent) {
        String devId = PanelActivityParameterUtil.getPanelDeviceID(intent);
        long groupId = PanelActivityParameterUtil.getGroupId(intent);
        boolean isVirtual = intent.getBoolean("isVDevice", false);
        Bundle bundle = null;
        boolean isBluetooth = false;
        // A group id of -1 means no group; any other value takes this branch even when devId is
        // also set.
        if (groupId != -1) {
            GroupBean groupBean = g_2.d(groupId);
            // Mesh needs a non-empty mesh id plus group type 1 or a non-standard type 3; for
            // example type 3 with isStandard true is not mesh.
            boolean isMeshGroup = groupBean != null && !TextUtils.isEmpty(groupBean.getMeshId())
                    && (groupBean.getGroupType() == 1 || isSigMeshLegacyGroup(groupBean));
            DeviceBean dev;
            // Mesh groups use the device found by the panel's own devId; other groups use one
            // taken from the group bean.
            if (isMeshGroup) {
                dev = CommonHelper.findDeviceBean(devId);
            } else {
                dev = PanelUtils.getDeviceBeanInstance(groupBean);
            }
            if (dev != null) {
                bundle = DeviceInfoWrapUtils.warpRNDeviceBeanToBundle(dev, isVirtual, groupId, isMeshGroup);
            }
            if (bundle == null) {
                bundle = new Bundle();
            }
            // Stays false here even when no device bean was found and the bundle is empty.
            bundle.putBoolean("panel_device_is_null", false);
        } else if (!TextUtils.isEmpty(devId)) {
            DeviceBean deviceBean;
            if (isVirtual) {
                deviceBean = ThingSmartTasteDevice.getInstance().getDev(devId);
            } else {
                deviceBean = CommonHelper.findDeviceBean(devId);
            }

            if (null != deviceBean) {
                // Single devices pass group id 0 and their own BLE mesh flag.
                bundle = DeviceInfoWrapUtils.warpRNDeviceBeanToBundle(deviceBean, isVirtual,0, deviceBean.isBleMesh());
                // Only this branch sets isBluetooth, so groups and UI-only launches always get the
                // network type from PanelUtils.
                isBluetooth = deviceBean.isBluetooth();
                bundle.putBoolean("panel_device_is_null", false);
            } else {
                bundle = new Bundle();
                bundle.putBoolean("panel_device_is_null", true);
            }
        } else {
            UiInfo info = PanelActivityParameterUtil.getUiInfo(intent);
            bundle = new Bundle();
            if (info != null && !TextUtils.isEmpty(info.getUi())) {
                bundle.putString("ui", info.getUi());
                bundle.putBundle("uiConfig", TypesUtil.mapToBundle(info.getUiConfig()));
                // uiId is the text before the first underscore, so "abc_12" gives "abc"; with no
                // underscore it is the whole string.
                bundle.putString("uiId", info.getUi().split("_")[0]);
                bundle.putString("uiPhase", info.getPhase());
            }
            bundle.putBoolean("isTab", intent.getBoolean("isTab"));
            bundle.putString("productId", PanelActivityParameterUtil.getProductId(intent));
            bundle.putBoolean("panel_device_is_null", false);
        }
        bundle.putString("timezoneId", ThingCommonUtil.getTimeZoneId());
        bundle.putDouble("t", (double) TimeStampManager.instance().getCurrentTimeStamp());
        bundle.putString("networkType", isBluetooth ? "BLE" : PanelUtils.getNetworkType());
        bundle.putString("appKey", ThingSmartNetWork.mAppId);
        bundle.putString("bundleId", LauncherApplicationAgent.getInstance().getPackageName());
        // The key joins the prefix with devId; a null devId gives a key ending in the text null.
        bundle.putBoolean("isUniversalPanel", PreferencesUtil.getBoolean("thingrct_universal_panel" + devId, false));
        bundle.putString("panelCommonConfig", ThingSecurityPreferenceGlobalUtil.getString("panel_common_config"));
        bundle = getFamilyAndUser(bundle, devId);
        // Copied only when present, so the device and group branches get no isTab entry if the key
        // is absent.
        if (intent.containsKey("isTab")) {
            bundle.putBoolean("isTab", intent.getBoolean("isTab"));
        }
        return bundle;
    }

    /**
     * Always writes homeId and roomId, as 0 when there is no current home or the device has no
     * sub-space, and adds isAdmin and role only when the home plugin yields a HomeBean. Returns
     * the bundle it was given.
     */
    public Bundle getFamilyAndUser(Bundle bundle,String devId) {
        Pair<Long, Long> pair = FamilyManager.getInstance().getHomeIdAndRoomId(devId);
        bundle.putDouble("homeId", pair.first);
        bundle.putDouble("roomId", pair.second);
        if (pair.first != 0) {
            HomeBean homeBean = null;
            IThingHomePlugin homePlugin = PluginManager.service(IThingHomePlugin.class);
            if (homePlugin != null) {
                homeBean = homePlugin.getDataInstance().getHomeBean(pair.first);
            }
            if (null != homeBean) {
                bundle.putBoolean("isAdmin", homeBean.isAdmin());
                bundle.putInt("role", homeBean.getRole());
            }
        }
        return bundle;
    }

    private static boolean isSigMeshLegacyGroup(GroupBean group) {
        return group.getGroupType() == 3 && !group.isStandard();
    }

}
