/*
 * Converts byte arrays to uppercase hexadecimal text with lookup tables built once in the static
 * initializer. decodeTable maps '0'-'9', 'A'-'F' and 'a'-'f' to 0-15 and every other index below
 * 255 to -1.
 */
package com.velmevan.easy.joine.lib;

public class HexUtil {
    public static byte decodeTable[] = new byte[255];
    public static byte encodeTable[] = new byte[16];

    static{
        for (int i = 0; i < 255; i++) {
            decodeTable[i] = (byte) -1;
        }
        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) ((byte) i - 48);
        }
        for (int i = 'F'; i >= 'A'; i--) {
            decodeTable[i] = (byte) ((byte) i - 'A' + 0x0A);
        }
        for (int i = 'f'; i >= 'a'; i--) {
            decodeTable[i] = (byte) ((byte) i - 'a' + 0x0A);
        }

        for (int i = 0; i < 10; i++) {
            encodeTable[i] = (byte) (i + 48);
        }
        for (int i = 10; i <= 15; i++) {
            encodeTable[i] = (byte) ('A' + i - 10);
        }
    }

    public static String bytesToHex(byte[] data) {
        // Null input returns null; an empty array gives an empty string.
        if (data == null) {
            return null;
        }

        int len = data.length;
        byte[] out = new byte[len << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < len; i++) {
            // Masking first yields a non-negative int despite signed bytes: byte -1 (0xFF) gives
            // 0xF0, shifted to 15, encoded as 'F'.
            out[j++] = encodeTable[(0xF0 & data[i]) >> 4];
            out[j++] = encodeTable[0x0F & data[i]];
        }
        return new String(out);
    }

}
