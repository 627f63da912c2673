package com.calverex.smart.panel.base.utils;

import android.app.Activity;
import android.os.Bundle;

import com.calverex.smart.sdk.bean.UiInfo;

/** Reads a device panel's launch parameters from the extras it was started with. */
public class PanelActivityParameterUtil {
    /** The id the panel's preloaded bundle is kept under. */
    public static String getRequiredId(Bundle bundle) {
        return bundle == null ? null : bundle.getString("panel_required_id");
    }

    public static String getPanelDeviceID(Bundle bundle) {
        return bundle == null ? null : bundle.getString("extra_panel_dev_id");
    }

    /** The group the panel controls, or -1 for a single device. */
    public static long getGroupId(Bundle bundle) {
        return bundle == null ? -1 : bundle.getLong("extra_panel_group_id", -1);
    }

    public static String getProductId(Bundle bundle) {
        return bundle == null ? null : bundle.getString("extra_panel_pid");
    }

    public static UiInfo getUiInfo(Bundle bundle) {
        Object info = bundle == null ? null : bundle.getSerializable("extra_panel_uiinfo");
        return info instanceof UiInfo ? (UiInfo) info : null;
    }

    public static String getPanelDeviceID(Activity activity) {
        return getPanelDeviceID(extras(activity));
    }

    public static long getGroupId(Activity activity) {
        return getGroupId(extras(activity));
    }

    /** Whether the panel's device or group was shared with this account. */
    public static boolean isShareData(Activity activity) {
        Bundle bundle = extras(activity);
        return bundle != null && bundle.getBoolean("isShare", false);
    }

    /** Whether the panel is a taste (virtual) device's. */
    public static boolean isVDevice(Activity activity) {
        Bundle bundle = extras(activity);
        return bundle != null && bundle.getBoolean("isVDevice", false);
    }

    private static Bundle extras(Activity activity) {
        return activity == null || activity.getIntent() == null ? null : activity.getIntent().getExtras();
    }
}
