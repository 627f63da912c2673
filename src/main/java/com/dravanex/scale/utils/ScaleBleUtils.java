package com.dravanex.scale.utils;

import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanResult;

/**
 * Reads a scale's advertisement. The first manufacturer-data entry carries the broadcast type in
 * byte 0, the internal model id in bytes 1-2 and, for WSP scales (type 131), the registered user
 * count in byte 3 and the user limit in byte 4; QNBleDevice reads bytes 3 and 8 the same way.
 */
public final class ScaleBleUtils {
    /** Broadcast types of the SDK's scales: 120/121 one-to-one, 123 food, 124 broadcast, 125 kitchen, 131 WSP. */
    private static final int[] KNOWN_TYPES = {120, 121, 123, 124, 125, 131};

    private ScaleBleUtils() {
    }

    private static byte[] manufacturerData(ScanResult scanResult) {
        if (scanResult == null || scanResult.c == null) {
            return null;
        }
        SparseArray<byte[]> data = scanResult.c.d;
        if (data == null || data.size() == 0) {
            return null;
        }
        return data.valueAt(0);
    }

    /**
     * The broadcast type (byte 0 of the manufacturer data, unsigned), or 0 when there is none.
     */
    public static int b(ScanResult scanResult) {
        byte[] data = manufacturerData(scanResult);
        if (data == null || data.length < 1) {
            return 0;
        }
        return data[0] & 0xFF;
    }

    /**
     * The internal model id as four upper-case hex digits from bytes 1 and 2 (for example "0334"),
     * or "" when the data is too short.
     */
    public static String d(ScanResult scanResult) {
        byte[] data = manufacturerData(scanResult);
        if (data == null || data.length < 3) {
            return "";
        }
        return String.format("%02X%02X", data[1], data[2]);
    }

    /**
     * The number of users a WSP scale holds (byte 4, unsigned), or 0 when not given.
     */
    public static int e(ScanResult scanResult) {
        byte[] data = manufacturerData(scanResult);
        if (data == null || data.length < 5) {
            return 0;
        }
        return data[4] & 0xFF;
    }

    /**
     * True when the advertisement carries one of the SDK's broadcast types.
     */
    public static boolean f(ScanResult scanResult) {
        int type = b(scanResult);
        for (int known : KNOWN_TYPES) {
            if (known == type) {
                return true;
            }
        }
        return false;
    }
}
