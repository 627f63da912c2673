package com.calverex.sdk.bluetooth;

/** Byte helpers of the Bluetooth SDK (shrinker-renamed). */
public final class ppbpqqq {
    private ppbpqqq() {
    }

    /** The bytes as hex, two digits a byte; upperCase picks the digit case. Null gives "". */
    public static String bdpdqbp(byte[] bytes, boolean upperCase) {
        if (bytes == null) {
            return "";
        }
        String digits = upperCase ? "0123456789ABCDEF" : "0123456789abcdef";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(digits.charAt((b >> 4) & 0xF)).append(digits.charAt(b & 0xF));
        }
        return sb.toString();
    }
}
