package com.calverex.smart.camera.utils.chaos;

/** CRC-32 (the zip/IEEE polynomial) of a byte array, as the signed int of its 32 bits. */
public final class CRC32 {
    private CRC32() {
    }

    public static int getChecksum(byte[] data) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(data, 0, data.length);
        return (int) crc.getValue();
    }
}
