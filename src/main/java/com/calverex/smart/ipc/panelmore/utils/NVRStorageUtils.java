/*
 * Turns an NVR storage bitmask into disk names and entries, where bit i (0 to 15) stands for disk
 * i+1, named by a string resource. getDevNameByCurrentValue and getValidBit pick the lowest set
 * bit of a value, while parseSupportDev lists every set bit. All three scan only bits 0 to 15 and
 * ignore higher bits.
 */
package com.calverex.smart.ipc.panelmore.utils;

import androidx.emoji2.text.e_2;

import com.calverex.smart.camera.utils.AppUtils;
import com.calverex.smart.camera.utils.L;
import com.calverex.smart.ipc.camera.ui.R;
import com.calverex.smart.ipc.panelmore.bean.StorageSupportBean;

import java.util.ArrayList;
import java.util.List;

public class NVRStorageUtils {
    private static String TAG = "NVRStorageUtils";

    public static String getDevNameByBit(int i) {
        // Index 0 maps to the first disk name and 15 to the sixteenth; any other index, negatives
        // included, gives an empty string.
        switch (i) {
            case 0:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd1);
            case 1:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd2);
            case 2:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd3);
            case 3:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd4);
            case 4:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd5);
            case 5:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd6);
            case 6:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd7);
            case 7:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd8);
            case 8:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd9);
            case 9:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd10);
            case 10:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd11);
            case 11:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd12);
            case 12:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd13);
            case 13:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd14);
            case 14:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd15);
            case 15:
                return AppUtils.getContext().getString(R.string.ipc_bases_storage_hdd16);
            default:
                break;
        }
        return "";
    }

    /**
     * 0, 0b1    hdd1
     * 1, 0b10   hdd2
     * 2, 0b100  hdd3
     * 3  0b1000    hdd4
     */
    public static String getDevNameByCurrentValue(int currentValue) {

        // Bits are scanned from the lowest upward, so when several are set the lowest wins. For
        // example, currentValue 12 (0b1100) stops at i = 2 and returns the third disk name. A
        // value of 0, or one with only bits above 15 set, returns an empty string.
        for (int i = 0; i < 16; i++) {
            int bitValue = 1 << i;
            L.d(TAG, e_2.t("getDevNameBySupportValue i=", i, " currentValue=", currentValue, " bitValue=").append(bitValue).toString());
            if ((currentValue & bitValue) != 0) {
                return getDevNameByBit(i);
            }

        }
        return "";
    }

    /**
     * @return 返回索引
     */
    public static int getValidBit(int currentValue) {
        // This is the same scan but returns the index: 12 gives 2, 1 gives 0, and 0 gives -1.
        for (int i = 0; i < 16; i++) {
            int bitValue = 1 << i;
            L.d(TAG, e_2.t("getValidBit i=", i, " currentValue=", currentValue, " bitValue=").append(bitValue).toString());
            if ((currentValue & bitValue) != 0) {
                return i;
            }
        }
        return -1;
    }

    public static List<StorageSupportBean> parseSupportDev(int supportValue) {
        List<StorageSupportBean> storageList = new ArrayList<>();
        // Each set bit becomes one bean, in ascending bit order, carrying the index, the disk name
        // and the bit value. For example, supportValue 5 (0b101) gives beans (0, first disk, 1)
        // and (2, third disk, 4), and 0 gives an empty list.
        for (int i = 0; i < 16; i++) {
            int bitValue = 1 << i;
            L.d(TAG, e_2.t("parseSupportDev i=", i, " bitValue=", bitValue, " supportValue=").append(supportValue).toString());
            if ((supportValue & bitValue) != 0) {
                String name = getDevNameByBit(i);
                StorageSupportBean bean = new StorageSupportBean(i, name, bitValue);
                L.d(TAG,bean.toString());
                storageList.add(bean);
            }
        }
        return storageList;
    }
}
