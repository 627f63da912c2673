/*
 * Starts a one-shot vibration through the system Vibrator. On Android O and later with a non-empty
 * type, the type string is mapped to an amplitude and passed to VibrationEffect.createOneShot.
 * Otherwise the older vibrate(long) call runs at the device's default strength. The overload
 * without a type delegates with null.
 */
package com.calverex.smart.plugin.tuniphonevibratemanager.utils;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

public class ThingPhoneVibrateUtils {

    /**
     * Levels for VibrationEffect.createOneShot. STRONG and MEDIUM are scaled onto the
     * 1-255 amplitude range, STRONG being the maximum. LIGHT is -1, which equals
     * VibrationEffect.DEFAULT_AMPLITUDE, the device's default strength.
     */
    public static final byte STRONG = 2;
    public static final byte MEDIUM = 1;
    public static final byte LIGHT = -1;

    private static final int MAX_AMPLITUDE = 255;


    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibrate(Context context, String type, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Both conditions are needed: VibrationEffect exists only from O, and an empty type has no
        // amplitude to map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !TextUtils.isEmpty(type)) {
            int amplitude = 0;
            switch (type) {
                case "medium":
                    // Integer arithmetic: 255 * 1 / 2 = 127, about half strength.
                    amplitude = MAX_AMPLITUDE * MEDIUM / STRONG;
                    break;
                case "heavy":
                    // 255 * 2 / 2 = 255, the maximum amplitude.
                    amplitude = MAX_AMPLITUDE * STRONG / STRONG;
                    break;
                // Any unrecognised string shares the light case and gets -1, the default
                // amplitude.
                case "light":
                default:
                    amplitude = LIGHT;
                    break;
            }
            vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, amplitude));
        } else {
            vibrator.vibrate(milliseconds);
        }
    }


    @RequiresPermission(Manifest.permission.VIBRATE)
    public static void vibrate(Context context, long milliseconds) {
        vibrate(context, null, milliseconds);
    }
}
