package com.calverex.smart.panelcaller.utils;

import com.calverex.smart.theme.ThingTheme;
import com.calverex.smart.theme.util.NightModeUtil;

/** Helpers of the panel loading pages. */
public class RNPanelUtils {

    /**
     * Whether the app shows dark now: UI mode 1 is dark, mode 3 follows the system night setting,
     * any other mode is light.
     */
    public static boolean isAppCurrentDark() {
        int mode = ThingTheme.INSTANCE.getAppUiMode();
        if (mode == 1) {
            return true;
        }
        return mode == 3 && NightModeUtil.INSTANCE.isSystemNightYesMode();
    }
}
