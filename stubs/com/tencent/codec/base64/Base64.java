// Stand-in for the TVS (Tencent smart speaker) web SDK (not served): Base64 (RFC 4648, padded, no line breaks) of the recorded audio the TVS web page is sent.
package com.tencent.codec.base64;

/** Base64 (RFC 4648, padded, no line breaks) of the recorded audio the TVS web page is sent. */
public final class Base64 {

    private Base64() {
    }

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }
}
