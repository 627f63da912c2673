/*
 * Computes a reflected CRC-16 bit by bit, starting from 65535 and leaving the buffer's last two
 * bytes out of the sum.
 */
package com.dravanex.scale.crc;

public class Crc16Calculator {
    public byte[] data;
    public int index;
    public int lastCrc = -1;

    // 计算CRC16，不包含末尾2字节
    public final int crc16(byte[] bytes) {
        // An array shorter than two bytes gives a negative length, so the loop is skipped and
        // 65535 is returned unchanged.
        int length = bytes.length - 2;
        short[] table = {0, -24575};
        int crc = 65535;
        for (int pos = 0; pos < length; pos++) {
            int value = bytes[pos];
            for (int bit = 0; bit < 8; bit++) {
                // The second table entry masked to 16 bits is 0xA001; it is XORed in only when the
                // low bit of crc XOR value is 1.
                crc = (table[(crc ^ value) & 1] & 65535) ^ (crc >> 1);
                value >>= 1;
            }
        }
        return crc;
    }
}
