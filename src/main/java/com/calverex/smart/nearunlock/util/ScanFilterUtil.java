/*
 * Builds a BLE scan filter whose manufacturer data embeds a device UUID string, and reads that
 * UUID back out of received manufacturer data. Both directions share one layout: 16 bytes starting
 * at offset 2 of a 23-byte payload, with one byte per character.
 */
package com.calverex.smart.nearunlock.util;

import android.bluetooth.le.ScanFilter;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.calverex.smart.android.common.utils.L;

import java.util.Arrays;

public final class ScanFilterUtil {

    private static final String TAG = "ScanFilterUtil";

    /**
     * Manufacturer ID -> 厂商标识的ID
     */
    private static final int MANUFACTURER_ID = 0x00ff & 0x4c;

    /**
     * 生成 ScanFilter并设置 Manufacturer 及 ManufacturerData
     * 设备 UUID 写入 ManufacturerData
     *
     * @param uuid 设备的uuid
     * @return ScanFilter {@link ScanFilter}
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static ScanFilter getScanFilter(String uuid) {
        ScanFilter.Builder builder = new ScanFilter.Builder();
        // The array holds 23 bytes: two leading bytes, 20 zeros and one trailing byte. The copy
        // below overwrites offsets 2 to 17, so offsets 18 to 21 stay zero.
        byte[] manufacturerData = new byte[]{
                0x02,
                0x15,
                0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
                0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0,
                0x0, 0x0, 0x0, 0x0,
                (byte) 0xce,};
        // uuid needs at least 16 characters or arraycopy throws. Any characters after the 16th are
        // ignored.
        System.arraycopy(uuidToByteArray(uuid), 0, manufacturerData, 2, 16);
        builder.setManufacturerData(MANUFACTURER_ID, manufacturerData);
        return builder.build();
    }

    /**
     * 校验数据格式并提取出 uuid 格式数据
     * 从第 3 个字节起取 16 字节作为 uuid
     *
     * @param manufacturerData 合法性校验依据为总长度至少23
     * @return 从 Manufacturer 解析的 UUID, 数据异常或长度不够的返回空字符串
     */
    public static String manufacturerDataToUuid(@NonNull byte[] manufacturerData) {
        byte[] uuidByteArray;
        if (isLegalManufacturerData(manufacturerData)) {
            uuidByteArray = new byte[16];
            // Bytes beyond offset 17, including anything past the 23rd byte, are not part of the
            // result.
            System.arraycopy(manufacturerData, 2, uuidByteArray, 0, 16);
        } else {
            uuidByteArray = null;
            L.d(TAG, "illegal manufacturerData: " + Arrays.toString(manufacturerData));
        }
        if (uuidByteArray == null) {
            return "";
        } else {
            // Decodes with the platform default charset. For ASCII UUID characters this restores
            // the string written by getScanFilter, for example 'A' becomes 0x41 and then 'A'
            // again.
            return new String(uuidByteArray);
        }
    }

    /**
     * UUID 转byte数组，按字符逐个转换
     *
     * @param uuid UUID 字符串
     * @return UUID 字节数组
     */
    private static byte[] uuidToByteArray(String uuid) {
        int strLen = uuid.length();
        byte[] retByte = new byte[strLen];
        for (int i = 0; i < strLen; i++) {
            // The cast keeps only the low 8 bits of each char, so characters above 0xFF do not
            // survive the round trip.
            retByte[i] = (byte) uuid.charAt(i);
        }
        return retByte;
    }

    /**
     * 不为空且总长度大于或等于 23 才算合法
     */
    private static boolean isLegalManufacturerData(byte[] manufacturerData) {
        return manufacturerData != null && manufacturerData.length >= 23;
    }

    private ScanFilterUtil() {
    }
}
