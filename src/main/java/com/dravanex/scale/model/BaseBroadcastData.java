package com.dravanex.scale.model;

import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;

/**
 * One reading a broadcast scale puts in its advertisement. In the first manufacturer-data entry,
 * after the type (byte 0) and model (bytes 1-2): weight in hundredths (bytes 3-4, big-endian),
 * flags (byte 5: bit 0 complete, 1 stable, 2 tare taken, 3 overloaded, 4 negative), unit code
 * (byte 6, 1-4), measure code (bytes 7-8) and resistance (bytes 9-10). One-to-one scales (124 and
 * 125) also carry the last three bytes of the bound phone's address, reversed, at bytes 19-21 or
 * 16-18 of the raw record; "FFFFFF" means none.
 */
public class BaseBroadcastData {
    public double weight;
    public boolean complete;
    public boolean stable;
    public boolean peeled;
    public boolean overloaded;
    public boolean negative;
    public int unit;
    public int measureCode;
    public int resistance;
    public String scaleMac = "FFFFFF";

    /**
     * Reads the raw advertisement of a scale of the given broadcast type; null when it is too
     * short to hold a reading.
     */
    public static BaseBroadcastData parse(byte[] rawRecord, int type) {
        ScanRecord record = ScanRecord.b(rawRecord);
        if (record == null) {
            return null;
        }
        SparseArray<byte[]> manufacturer = record.d;
        if (manufacturer == null || manufacturer.size() == 0) {
            return null;
        }
        byte[] data = manufacturer.valueAt(0);
        if (data == null || data.length < 11) {
            return null;
        }
        BaseBroadcastData result = new BaseBroadcastData();
        result.weight = (((data[3] & 0xFF) << 8) | (data[4] & 0xFF)) / 100d;
        int flags = data[5] & 0xFF;
        result.complete = (flags & 0x01) != 0;
        result.stable = (flags & 0x02) != 0;
        result.peeled = (flags & 0x04) != 0;
        result.overloaded = (flags & 0x08) != 0;
        result.negative = (flags & 0x10) != 0;
        result.unit = data[6] & 0xFF;
        result.measureCode = ((data[7] & 0xFF) << 8) | (data[8] & 0xFF);
        result.resistance = ((data[9] & 0xFF) << 8) | (data[10] & 0xFF);
        if (type == 124 && rawRecord.length > 21) {
            result.scaleMac = String.format("%02X%02X%02X", rawRecord[21], rawRecord[20], rawRecord[19]);
        } else if (type == 125 && rawRecord.length > 18) {
            result.scaleMac = String.format("%02X%02X%02X", rawRecord[18], rawRecord[17], rawRecord[16]);
        }
        return result;
    }
}
