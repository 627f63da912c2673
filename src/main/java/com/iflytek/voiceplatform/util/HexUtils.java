/*
 * Converts between strings and uppercase hex of their encoded bytes. The toHex/fromHex pair uses
 * UTF-8 and, like toHexString/fromHexString, logs charset errors and returns null; encodeHex and
 * decodeHex do the work and let those errors propagate.
 */
package com.iflytek.voiceplatform.util;

import java.io.UnsupportedEncodingException;

import com.iflytek.ys.core.util.text.ByteEncoder;
import com.iflytek.ys.core.util.log.Logger2;

/**
 * 编码工具类
 */
public class HexUtils {

    public static String toHex(String str) {
        return toHexString(str, "utf8");
    }

    public static String toHexString(String str, String charsetName) {
        String res = null;
        try {
            res = encodeHex(str, charsetName);
        } catch (Exception e) {
            Logger2.log("EncodeUtils", "str2HexStrOpt()| error happened", e);
        }
        return res;
    }

    public static String fromHex(String hex) {
        return fromHexString(hex, "utf8");
    }

    public static String fromHexString(String hex, String charsetName) {
        String res = null;
        try {
            res = decodeHex(hex, charsetName);
        } catch (Exception e) {
            Logger2.log("EncodeUtils", "hexStr2StrOpt()| error happened", e);
        }
        return res;
    }

    //字符串转换成十六进制字符串
    public static String encodeHex(String str, String charsetName) throws UnsupportedEncodingException {
        String res = null;
        // Null or empty input or charset returns null rather than an empty string.
        if (!(ByteEncoder.isEmpty(str) || ByteEncoder.isEmpty(charsetName))) {

            StringBuilder sb = new StringBuilder("");
            byte[] bs = str.getBytes(charsetName);
            int bit;

            for (int i = 0; i < bs.length; i++) {
                // Masking before shifting keeps negative bytes correct: byte 0xE4 (-28) gives high
                // nibble 14 and low nibble 4, so "E4".
                bit = (bs[i] & 0x0f0) >> 4;
                sb.append(hexChars[bit]);
                bit = bs[i] & 0x0f;
                sb.append(hexChars[bit]);
            }
            res = sb.toString();
        }
        return res;
    }

    //十六进制转换字符串
    public static String decodeHex(String hex, String charsetName) throws UnsupportedEncodingException {
        String res = null;
        if (!(ByteEncoder.isEmpty(hex) || ByteEncoder.isEmpty(charsetName))) {
            // Uppercasing lets lowercase input decode too, e.g. "4a" becomes "4A".
            String hex2 = hex.toUpperCase(); //大写
            char[] chars = hex2.toCharArray();

            // An odd-length string leaves its last digit unused.
            byte[] bytes = new byte[hex.length() / 2];

            int n;
            for (int i = 0; i < bytes.length; i++) {
                // Each pair is the high digit times 16 plus the low digit, e.g. "41" gives 4*16+1
                // = 65, which UTF-8 decodes as "A".
                n = "0123456789ABCDEF".indexOf(chars[i * 2]) * 16;
                n += "0123456789ABCDEF".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (n & 0xff);
            }
            res = new String(bytes, charsetName);
        }
        return res;
    }

    private static char[] hexChars = "0123456789ABCDEF".toCharArray();
}
