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

    /**
     * The unsigned 16-bit value of two frame bytes, the high byte first: (0x01, 0xF4) gives 500.
     */
    public static int decodeUnsignedInt16(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    /** Each byte as an unsigned int (0..255), for frame payloads. */
    public static int[] toIntArray(byte[] data) {
        int[] values = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            values[i] = data[i] & 0xff;
        }
        return values;
    }

    /** Same as {@link #bytesToHex(byte[])}, for the decoders' logs. */
    public static String toHexString(byte[] data) {
        return bytesToHex(data);
    }

    /** The bytes of a command being built, in order. */
    public static byte[] toByteArray(java.util.List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    /** The UTF-8 bytes of a text sent to the scale (Wi-Fi settings, names, coordinates). */
    public static byte[] stringToBytes(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Data cut into the packets of a Wi-Fi or server setting: 16 bytes each (a command frame adds
     * 4 bytes, so one packet fills a 20-byte BLE write), the last one shorter.
     */
    public static java.util.ArrayList<byte[]> splitBytes(byte[] data) {
        java.util.ArrayList<byte[]> packets = new java.util.ArrayList<>();
        for (int from = 0; from < data.length; from += 16) {
            packets.add(java.util.Arrays.copyOfRange(data, from, Math.min(data.length, from + 16)));
        }
        return packets;
    }
}
