package com.calverex.smart.camera.floatwindow.permission.rom;

import android.os.Build;

import java.util.Locale;

/** Which maker's system the phone runs, for the float window permission some ask for their own way. */
public class RomUtils {
    public static boolean checkIsMeizuRom() {
        return Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains("meizu")
                || Build.DISPLAY.toLowerCase(Locale.ROOT).contains("flyme");
    }
}
