package com.calverex.bouncycastle.util.encoders;

/** The SDK's Base64 codec (a repackaged BouncyCastle encoder): decoding, line breaks ignored. */
public class Base64 {
    public static byte[] decode(String data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }
}
