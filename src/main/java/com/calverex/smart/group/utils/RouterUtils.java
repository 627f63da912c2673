/*
 * Decides whether a device or group can be grouped or edited and opens the matching UrlRouter
 * page. jumpCreateGroup screens the device with isNotSupport, then picks a create page by product
 * S-group support and device kind. jumpEditGroup picks an edit page from the group type and its
 * standard flag. Both return GroupState.NONE when the id resolves to nothing, and SUPPORT once a
 * page is launched.
 */
package com.calverex.smart.group.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.emoji2.text.e_2;

import app.util.DataUtils;

import com.calverex.group_ui_api.GroupState;
import com.calverex.group_usecase_api.relation.ThingGroupCoreKit;
import com.calverex.smart.android.common.utils.ThingUtil;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;

public class RouterUtils {

    /**
     * Checks run in order. A device without group support, or a shared one, is rejected. A virtual
     * Zigbee sub-device, a BLE mesh device that is not mesh Wi-Fi, or a virtual beacon is
     * rejected. Any other device that is not a Zigbee sub-device is accepted.
     */
    private static boolean isNotSupport(DeviceBean deviceBean) {
        if (!deviceBean.isSupportGroup()) {
            return true;
        }
        if (Boolean.TRUE.equals(deviceBean.getIsShare())) {
            return true;
        }
        boolean isBleMesh = deviceBean.isBleMesh() && !deviceBean.isBleMeshWifi();
        boolean isBeacon = deviceBean.isBeacon();
        if (deviceBean.isVirtual() && (deviceBean.isZigBeeSubDev() || isBleMesh || isBeacon)) {
            return true;
        }
        if (!deviceBean.isZigBeeSubDev()) {
            return false;
        }
        // A Zigbee sub-device is rejected when it has no mesh id, or when no device exists under
        // that id. It is also rejected when comparing that device's cadv with "1.0.2" gives a
        // negative result.
        String meshId = deviceBean.getMeshId();
        if (meshId == null) {
            return true;
        }
        DeviceBean deviceBean2 = ThingGroupCoreKit.INSTANCE.getDeviceBean(meshId);
        if (deviceBean2 == null) {
            return true;
        }
        return ThingUtil.compareVersion(deviceBean2.getCadv(), "1.0.2") < 0;
    }

    public static GroupState jumpCreateGroup(Context context, String devId) {
        DeviceBean device = ThingGroupCoreKit.INSTANCE.getDeviceBean(devId);
        if (device == null) {
            return GroupState.NONE;
        }
        if (isNotSupport(device)) {
            return GroupState.NOT_SUPPORT;
        }
        // productId comes from the product bean and is null without one, while the mesh bundles
        // below use device.getProductId().
        String productId = device.getProductBean() != null ? device.getProductBean().getId() : null;
        ProductBean productBean = device.getProductBean();
        // Without S-group support, BLE mesh opens meshGroupAdd and anything else
        // add_general_group. With it, BLE mesh opens add_sigmesh_standard and a Zigbee sub-device
        // still opens add_general_group. All other devices open add_wifi_standard_group.
        if (productBean == null || !productBean.isSupportSGroup()) {
            if (device.isBleMesh()) {
                Bundle bundle = e_2.d("devId", devId);
                bundle.putString("productId", device.getProductId());
                bundle.putString("meshId", device.getMeshId());
                bundle.putString("vendorId", device.getCategory());
                UrlRouter.execute(UrlRouter.makeBuilder(context, "meshGroupAdd").putExtras(bundle));
            } else {
                Bundle bundle = DataUtils.createBundle("extra_dev_id", devId, "extra_product_id", productId);
                UrlRouter.execute(UrlRouter.makeBuilder(context, "add_general_group").putExtras(bundle));
            }
        } else if (device.isBleMesh()) {
            Bundle bundle = e_2.d("devId", devId);
            bundle.putString("productId", device.getProductId());
            bundle.putString("meshId", device.getMeshId());
            bundle.putString("vendorId", device.getCategory());
            UrlRouter.execute(UrlRouter.makeBuilder(context, "add_sigmesh_standard").putExtras(bundle));
        } else if (device.isZigBeeSubDev()) {
            Bundle bundle = DataUtils.createBundle("extra_dev_id", devId, "extra_product_id", productId);
            UrlRouter.execute(UrlRouter.makeBuilder(context, "add_general_group").putExtras(bundle));
        } else {
            Bundle bundle = e_2.d("extra_dev_id", devId);
            UrlRouter.execute(UrlRouter.makeBuilder(context, "add_wifi_standard_group").putExtras(bundle));
        }
        return GroupState.SUPPORT;
    }

    /**
     * Order matters here. A standard type-3 group is taken by edit_sigmesh_standard first, so
     * meshGroupEdit gets type 1 groups and non-standard type 3 groups that have a mesh id.
     * Everything else opens edit_general_group, so every existing group returns SUPPORT.
     */
    public static GroupState jumpEditGroup(Context context, long id) {
        GroupBean group = ThingGroupCoreKit.INSTANCE.getGroupBean(id);
        if (group == null) {
            return GroupState.NONE;
        }
        if (group.getGroupType() == 0 && group.isStandard()) {
            Bundle bundle = new Bundle();
            // The Wi-Fi and general pages get the id as "extra_group_id", while both mesh pages
            // use "groupId" plus the group's productId, meshId and category as vendorId.
            bundle.putLong("extra_group_id", id);
            UrlRouter.execute(UrlRouter.makeBuilder(context, "edit_wifi_standard_group").putExtras(bundle));
            return GroupState.SUPPORT;
        } else if (group.getGroupType() == 3 && group.isStandard()) {
            Bundle bundle = new Bundle();
            bundle.putLong("groupId", id);
            bundle.putString("productId", group.getProductId());
            bundle.putString("meshId", group.getMeshId());
            bundle.putString("vendorId", group.getCategory());
            UrlRouter.execute(UrlRouter.makeBuilder(context, "edit_sigmesh_standard").putExtras(bundle));
            return GroupState.SUPPORT;
        } else if (!TextUtils.isEmpty(group.getMeshId()) && (group.getGroupType() == 1 || group.getGroupType() == 3)) {
            Bundle bundle = new Bundle();
            bundle.putString("productId", group.getProductId());
            bundle.putString("meshId", group.getMeshId());
            bundle.putLong("groupId", id);
            bundle.putString("vendorId", group.getCategory());
            UrlRouter.execute(UrlRouter.makeBuilder(context, "meshGroupEdit").putExtras(bundle));
            return GroupState.SUPPORT;
        } else if (group.getGroupType() == 2 && group.isStandard()) {
            Bundle bundle = new Bundle();
            bundle.putLong("extra_group_id", id);
            UrlRouter.execute(UrlRouter.makeBuilder(context, "edit_general_group").putExtras(bundle));
            return GroupState.SUPPORT;
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("extra_group_id", id);
            UrlRouter.execute(UrlRouter.makeBuilder(context, "edit_general_group").putExtras(bundle));
            return GroupState.SUPPORT;
        }
    }
}
