package com.calverex.smart.android.common.utils;

/** Base64 (standard alphabet, no line breaks) over byte arrays. */
public class Base64 {
    public byte[] decode(byte[] data) {
        return decodeBase64(data);
    }

    public byte[] encode(byte[] data) {
        return encodeBase64(data);
    }

    public static byte[] decodeBase64(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    public static byte[] encodeBase64(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }
}
