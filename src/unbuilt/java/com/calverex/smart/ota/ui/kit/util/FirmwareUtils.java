/*
 * Classifies firmware upgrade records by mapping the raw upgrade status through
 * UpgradeStatusEnum.to, or the upgrade type through UpgradeTypeEnum.to, and comparing the result
 * with one constant. Each single-record check returns false for null, and each list check returns
 * false for a null or empty list. List checks report whether any record matches, except
 * isNoNewVersionByList, which needs every record to match, and isHardwareRemindByList, which also
 * needs a non-zero raw status.
 */
package com.calverex.smart.ota.ui.kit.util;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.ota.ui.kit.bean.UpgradeStatusEnum;
import com.calverex.smart.ota.ui.kit.bean.UpgradeTypeEnum;

import java.util.List;

public final class FirmwareUtils {
    /**
     * Private constructor keeps the class static-only.
     */
    private FirmwareUtils() {
    }

    // 硬件更新中状态
    public static boolean hasHardwareLoading(UpgradeInfoBean upgradeInfoBean) {
        // A null bean gives false rather than an exception, so list scans can pass null elements
        // straight through.
        return upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == UpgradeStatusEnum.LOADING;
    }

    /**
     * Stops at the first loading record; null elements simply fail the per-item check.
     */
    public static boolean hasHardwareLoadingByList(List<UpgradeInfoBean> upgradeInfoBeans) {
        if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
            return false;
        }

        for (final UpgradeInfoBean item : upgradeInfoBeans) {
            if (hasHardwareLoading(item)) {
                return true;
            }
        }
        return false;
    }

    // 硬件待升级状态
    public static boolean hasHardwarePending(UpgradeInfoBean upgradeInfoBean) {
        return upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == UpgradeStatusEnum.PENDING;
    }

    public static boolean hasHardwarePendingByList(List<UpgradeInfoBean> upgradeInfoBeans) {
        if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
            return false;
        }

        for (final UpgradeInfoBean item : upgradeInfoBeans) {
            if (hasHardwarePending(item)) {
                return true;
            }
        }

        return false;
    }

    // 硬件可更新状态
    public static boolean hasHardwareUpdate(UpgradeInfoBean upgradeInfoBean) {
        // Compares status, like the loading and pending checks; the check, forced and remind tests
        // below compare the upgrade type instead.
        return upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == UpgradeStatusEnum.NEW_UPDATE;
    }

    public static boolean hasHardwareUpdateByList(List<UpgradeInfoBean> upgradeInfoBeans) {
        if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
            return false;
        }

        for (final UpgradeInfoBean item : upgradeInfoBeans) {
            if (hasHardwareUpdate(item)) {
                return true;
            }
        }

        return false;
    }

    // 硬件有建议升级的类型
    public static boolean isHardwareCheck(UpgradeInfoBean upgradeInfoBean) {
        // Reads getUpgradeType, a field separate from the status used by the status checks.
        return upgradeInfoBean != null && UpgradeTypeEnum.to(upgradeInfoBean.getUpgradeType()) == UpgradeTypeEnum.HAS_CHECK_UPGRADE;
    }

    public static boolean isHardwareCheckByList(List<UpgradeInfoBean> upgradeInfoBeans) {
        if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
            return false;
        }

        for (final UpgradeInfoBean item : upgradeInfoBeans) {
            if (isHardwareCheck(item)) {
                return true;
            }
        }

        return false;
    }

    // 硬件有强制升级的类型
    public static boolean isHardwareForced(UpgradeInfoBean upgradeInfoBean) {
        return upgradeInfoBean != null && UpgradeTypeEnum.to(upgradeInfoBean.getUpgradeType()) == UpgradeTypeEnum.HAS_FORCE_UPGRADE;
    }

    public static boolean isHardwareForceByList(List<UpgradeInfoBean> upgradeInfoBeans) {
        if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
            return false;
        }

        for (final UpgradeInfoBean item : upgradeInfoBeans) {
            if (isHardwareForced(item)) {
                return true;
            }
        }

        return false;
    }

    // 硬件有新版本提醒
    public static boolean isHardwareRemind(UpgradeInfoBean upgradeInfoBean) {
        return upgradeInfoBean != null && UpgradeTypeEnum.to(upgradeInfoBean.getUpgradeType()) == UpgradeTypeEnum.HAS_REMIND_UPGRADE;
    }

    public static boolean isHardwareRemindByList(List<UpgradeInfoBean> upgradeInfoBeans) {
        if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
            return false;
        }

        for (final UpgradeInfoBean item : upgradeInfoBeans) {
            // A remind-type record counts only when its raw status is also non-zero; for example
            // [remind with status 0, remind with status 2] returns true at the second item, while
            // a list holding only the first returns false.
            if (isHardwareRemind(item) && item.getUpgradeStatus() != 0) {
                return true;
            }
        }

        return false;
    }

    //低功耗设备等待唤醒
    public static boolean isHardwareToWake(UpgradeInfoBean upgradeInfoBean) {
        return upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == UpgradeStatusEnum.HAS_SEND_COMMAND_FOR_NB_DEVICE;
    }

    /**
     * Same any-match scan as the ByList methods, built on isHardwareToWake.
     */
    public static boolean hasHardwareWaitForWaking(List<UpgradeInfoBean> upgradeInfoBeans) {
        if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
            return false;
        }

        for (final UpgradeInfoBean item : upgradeInfoBeans) {
            if (isHardwareToWake(item)) {
                return true;
            }
        }

        return false;
    }

    // 固件无更新包
    public static boolean isNoNewVersion(UpgradeInfoBean upgradeInfoBean) {
        return upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == UpgradeStatusEnum.NO_UPGRADE;
    }

    public static boolean isNoNewVersionByList(List<UpgradeInfoBean> upgradeInfoBeans) {
        // An empty list gives false here, not the true that a plain all-match over no items would
        // give.
        if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
            return false;
        }

        // All-match scan: [NO_UPGRADE, NO_UPGRADE] gives true, [NO_UPGRADE, UPGRADING] stops at
        // the second item with false, and a null element also gives false.
        for (final UpgradeInfoBean item : upgradeInfoBeans) {
            if (!isNoNewVersion(item)) {
                return false;
            }
        }

        return true;
    }

    // 固件升级中
    public static boolean isHardwareUpdating(UpgradeInfoBean upgradeInfoBean) {
        return upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == UpgradeStatusEnum.UPGRADING;
    }

    /**
     * Short-circuits on the first record in the upgrading state.
     */
    public static boolean isHardwareUpdatingByList(List<UpgradeInfoBean> upgradeInfoBeans) {
        if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
            return false;
        }

        for (final UpgradeInfoBean item : upgradeInfoBeans) {
            if (isHardwareUpdating(item)) {
                return true;
            }
        }
        return false;
    }

    //NB设备唤醒等待状态
    @Deprecated
    public static boolean isNBDeviceState(UpgradeInfoBean upgradeInfoBean) {
        // Same comparison as isHardwareToWake, so both return the same result for any bean.
        return upgradeInfoBean != null &&
                UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == UpgradeStatusEnum.HAS_SEND_COMMAND_FOR_NB_DEVICE;
    }

    @Deprecated
    public static boolean isNBDeviceStateByList(List<UpgradeInfoBean> upgradeInfoBeans) {
        // Same null-or-empty rule as the other list checks.
        if (upgradeInfoBeans == null || upgradeInfoBeans.size() == 0) {
            return false;
        }

        for (final UpgradeInfoBean item : upgradeInfoBeans) {
            if (isNBDeviceState(item)) {
                return true;
            }
        }
        return false;
    }
}
