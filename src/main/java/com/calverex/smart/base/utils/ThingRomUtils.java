package com.calverex.smart.base.utils;

import android.os.Build;

/** Which phone maker's system (ROM) the app runs on. */
public final class ThingRomUtils {
    private ThingRomUtils() {
    }

    public static RomInfo getRomInfo() {
        return new RomInfo(Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(java.util.Locale.ROOT));
    }

    public static final class RomInfo {
        private final String name;

        RomInfo(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
