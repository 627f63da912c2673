// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): whether the phone shows dark mode, and
//   a theme colour adapted to it.
package com.qiyukf;

import android.content.Context;
import android.content.res.Configuration;

import com.qiyukf.unicorn.UnicornConfigManager;

public final class DarkModeUtils {
    private DarkModeUtils() {
    }

    public static boolean isDarkMode() {
        Context context = UnicornConfigManager.getContext();
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isDarkModeEnabled() {
        return isDarkMode();
    }

    /** The colour as it shows in the current mode: in dark mode an opaque colour is inverted. */
    public static String adaptColor(String color) {
        if (!isDarkMode() || color == null || color.length() != 7 || color.charAt(0) != '#') {
            return color;
        }
        int rgb = Integer.parseInt(color.substring(1), 16);
        return String.format("#%06X", 0xFFFFFF - rgb);
    }
}
