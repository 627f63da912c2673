package com.calverex.stencil.app;

import java.util.Map;

/** Resource ids the app hands the smart-home modules at start: its theme and its push icon. */
public final class ThingResConfig {
    public static final String THEME_ID = "themeId";
    public static final String PUSH_ICON_RES_ID = "pushIconResId";

    private static volatile int sPushIconResId;

    private ThingResConfig() {
    }

    public static void init(Map<String, Integer> config) {
        Integer icon = config.get(PUSH_ICON_RES_ID);
        sPushIconResId = icon == null ? 0 : icon;
    }

    /** The push notifications' small icon, 0 until the app has set one. */
    public static int getPushIconResId() {
        return sPushIconResId;
    }
}
