/*
 * Reads a panel name and theme from a UiInfo string, and checks two resource flags for Bluetooth
 * support.
 */
package com.calverex.smart.panelcaller.utils;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.calverex.smart.panelcaller.R;
import com.calverex.smart.sdk.bean.UiInfo;

public final class ConfigUtil {
    private ConfigUtil() {
    }

    /**
     * 从UiInfo里获取panelName以及theme
     */
    @NonNull
    public static Pair<String, String> getUiInfos(UiInfo uiInfo) {
        // The ui value is split on underscores. For example, "panel_dark" gives ("panel", "dark"),
        // and any segments after the second are ignored.
        String[] uis = uiInfo.getUi().split("_");
        String panelName = uis[0];
        String theme = uis[1];
        Pair<String, String> uiPair = new Pair<String, String>(panelName, theme);
        return uiPair;
    }

    public static boolean hasSupportBLE(Context context) {
        boolean bleMesh = context.getResources().getBoolean(R.bool.is_need_blemesh_support);
        // BLE counts as supported when either the plain BLE flag or the BLE mesh flag is true.
        return context.getResources().getBoolean(R.bool.is_need_ble_support) || bleMesh;
    }

}
