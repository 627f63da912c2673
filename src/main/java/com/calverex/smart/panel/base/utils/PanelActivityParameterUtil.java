package com.calverex.smart.panel.base.utils;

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
}
