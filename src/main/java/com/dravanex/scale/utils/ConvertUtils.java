package com.dravanex.scale.utils;

/**
 * Byte helpers for the scale protocol's logs.
 */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    /**
     * Upper-case hex of each byte, space separated ("0A FF 10"); "" for null or empty data.
     */
    public static String bytesToHex(byte[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", data[i]));
        }
        return sb.toString();
    }
}
