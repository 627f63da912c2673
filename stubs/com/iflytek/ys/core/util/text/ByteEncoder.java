// Stand-in for iFlytek's SDK (not served): text helpers of the ys core: emptiness and text to bytes.
package com.iflytek.ys.core.util.text;

import java.io.UnsupportedEncodingException;

public final class ByteEncoder {
    private ByteEncoder() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** The text's bytes in the charset; null for null text or an unknown charset. */
    public static byte[] toBytes(String text, String charset) {
        try {
            return text == null ? null : text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
