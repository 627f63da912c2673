package com.calverex.smart.android.device.utils;

import android.text.TextUtils;

import java.math.BigInteger;
import java.util.Locale;

/** Bluetooth helpers: capability bits and MAC address forms. */
public class ThingBleUtil {
    /** Whether bit index is set in a capability number (decimal text); false for no or bad text. */
    public static boolean parseBleDeviceCapability(String capability, int index) {
        if (TextUtils.isEmpty(capability) || index < 0) return false;
        try {
            return new BigInteger(capability.trim()).testBit(index);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** "aabbccddeeff" or "aa-bb-..." -> "AA:BB:CC:DD:EE:FF"; other text comes back unchanged. */
    public static String convertMac(String mac) {
        if (mac == null) return null;
        String hex = mac.replace(":", "").replace("-", "").toUpperCase(Locale.ROOT);
        if (hex.length() != 12 || !hex.matches("[0-9A-F]{12}")) return mac;
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) out.append(':');
            out.append(hex, i, i + 2);
        }
        return out.toString();
    }
}
