package com.dravanex.qnble.scanner;

import android.util.SparseArray;

/**
 * One BLE advertisement as the scale SDK reads it. b() splits the raw bytes into their
 * length-type-data structures: d holds the manufacturer-specific data by company id, g the
 * advertised local name, h the raw bytes as received.
 */
public final class ScanRecord {
    private static final int TYPE_SHORT_LOCAL_NAME = 0x08;
    private static final int TYPE_COMPLETE_LOCAL_NAME = 0x09;
    private static final int TYPE_MANUFACTURER_SPECIFIC = 0xFF;

    public final SparseArray<byte[]> d;
    public final String g;
    public final byte[] h;

    private ScanRecord(SparseArray<byte[]> manufacturerData, String name, byte[] bytes) {
        this.d = manufacturerData;
        this.g = name;
        this.h = bytes;
    }

    /**
     * Parses an advertisement; null for null input or structures running past the end.
     */
    public static ScanRecord b(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        SparseArray<byte[]> manufacturerData = new SparseArray<>();
        String name = null;
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index++] & 0xFF;
            if (length == 0) {
                break;
            }
            if (index + length > scanRecord.length) {
                return null;
            }
            int type = scanRecord[index] & 0xFF;
            int dataStart = index + 1;
            int dataLength = length - 1;
            if (type == TYPE_COMPLETE_LOCAL_NAME || type == TYPE_SHORT_LOCAL_NAME) {
                name = new String(scanRecord, dataStart, dataLength);
            } else if (type == TYPE_MANUFACTURER_SPECIFIC && dataLength >= 2) {
                int companyId = ((scanRecord[dataStart + 1] & 0xFF) << 8) | (scanRecord[dataStart] & 0xFF);
                byte[] data = new byte[dataLength - 2];
                System.arraycopy(scanRecord, dataStart + 2, data, 0, data.length);
                manufacturerData.put(companyId, data);
            }
            index += length;
        }
        return new ScanRecord(manufacturerData, name, scanRecord);
    }
}
