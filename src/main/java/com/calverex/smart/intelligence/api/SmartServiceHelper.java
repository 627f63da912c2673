/*
 * Static helpers for intelligence features. Two support checks always return true. The two
 * mini-program launchers look up the AbsIntelligenceStateService registered with MicroContext and
 * forward the context to it. The remaining checks read an app resource flag or boolean values from
 * the global secure preferences.
 */
package com.calverex.smart.intelligence.api;

import android.content.Context;

import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil;
import com.calverex.smart.api.MicroContext;

/**
 * Smart service helper
 *
 */
public class SmartServiceHelper {

    public static boolean isSupportMiniProgram() {return true;}

    public static boolean isHealthCenterSupported() {return true;}

    public static void startHealthCenterMiniProgram(Context context) {
        // When no implementation is registered the lookup yields null and the launch is skipped
        // without error.
        AbsIntelligenceStateService absIntelligenceStateService = (AbsIntelligenceStateService) MicroContext.findServiceByInterface(AbsIntelligenceStateService.class.getName());
        if (absIntelligenceStateService != null) {
            absIntelligenceStateService.startHealthCenterMiniProgram(context);
        }
    }

    public static void startEnergyMiniProgram(Context context) {
        AbsIntelligenceStateService absIntelligenceStateService = (AbsIntelligenceStateService) MicroContext.findServiceByInterface(AbsIntelligenceStateService.class.getName());
        if (absIntelligenceStateService != null) {
            absIntelligenceStateService.startEnergyMiniProgram(context);
        }
    }

    public static boolean isSupportIntelligence() {
        // Read from a boolean resource, so the answer comes from the packaged resources rather
        // than from runtime state.
        return MicroContext.getApplication().getResources().getBoolean(R.bool.is_support_smart);
    }

    public static boolean isDefaultApp() {
        return ThingSecurityPreferenceGlobalUtil.getBoolean("is_default_app_intel");
    }

    /**
     * Reads the preview-mode flag from the global secure preferences.
     */
    private static boolean isIotPreviewMode() {
        return ThingSecurityPreferenceGlobalUtil.getBoolean("is_iot_preview_mode");
    }

}
