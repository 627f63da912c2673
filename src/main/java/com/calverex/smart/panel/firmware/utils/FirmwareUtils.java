/*
 * Answers yes-or-no questions about firmware upgrade entries. Each check maps a bean's numeric
 * status through UpgradeStatusEnum.to, or its numeric type through UpgradeTypeEnum.to, and
 * compares the result with one constant. Per-bean checks return false for a null bean. Most list
 * checks return false for a null or empty list, then return true as soon as any bean matches.
 * isNoNewVersionByList is the exception and requires every bean to match. The class holds only
 * static methods and cannot be instantiated.
 */
package com.calverex.smart.panel.firmware.utils;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.panel.newota.contants.UpgradeStatusEnum;
import com.calverex.smart.panel.newota.contants.UpgradeTypeEnum;

import java.util.List;

public final class FirmwareUtils {

    private FirmwareUtils() {

    }

    public static boolean hasHardwarePendingByList(List<UpgradeInfoBean> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (hasHardwarePending(upgradeInfoBean)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasHardwareUpdateByList(List<UpgradeInfoBean> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (hasHardwareUpdate(upgradeInfoBean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches HAS_SEND_COMMAND_FOR_NB_DEVICE, the same status that the deprecated
     * isNBDeviceStateByList tests, so the two give the same answer for any list.
     */
    public static boolean hasHardwareWaitForWaking(List<UpgradeInfoBean> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (isHardwareToWake(upgradeInfoBean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other list checks it has no null or empty guard. An empty list yields false, but
     * a null list throws NullPointerException when the loop starts, so callers must pass a
     * non-null list.
     */
    public static boolean isHardwareCheckByList(List<UpgradeInfoBean> infoList) {
        for (UpgradeInfoBean upgradeInfoBean : infoList) {
            if (isHardwareCheck(upgradeInfoBean)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHardwareForceByList(List<UpgradeInfoBean> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (isHardwareForced(upgradeInfoBean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A bean counts only if its type is the remind type and its raw status int is nonzero. A
     * remind-type bean with status 0 is skipped; that test is made on the raw value, before any
     * enum mapping.
     */
    public static boolean isHardwareRemindByList(List<UpgradeInfoBean> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (isHardwareRemind(upgradeInfoBean) && upgradeInfoBean.getUpgradeStatus() != 0) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHardwareUpdatingByList(List<UpgradeInfoBean> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (isHardwareUpdating(upgradeInfoBean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * @deprecated Use {@link #hasHardwareWaitForWaking(List)} instead
     */
    @Deprecated
    public static boolean isNBDeviceStateByList(List<UpgradeInfoBean> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (isNBDeviceState(upgradeInfoBean)) {
                return true;
            }
        }
        return false;
    }

    /**
     * All-must-match check. It returns false at the first bean that is not NO_UPGRADE, including a
     * null bean, and true only if every bean is NO_UPGRADE. For example, [NO_UPGRADE, NO_UPGRADE]
     * gives true, while [NO_UPGRADE, NEW_UPDATE] gives false at the second bean. A null or empty
     * list also gives false, so callers that treat an empty list as up to date must test that case
     * first.
     */
    public static boolean isNoNewVersionByList(List<UpgradeInfoBean> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (UpgradeInfoBean upgradeInfoBean : list) {
            if (!isNoNewVersion(upgradeInfoBean)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Status checks such as this one compare the enum returned by UpgradeStatusEnum.to by
     * identity. The result therefore depends on how that method maps an unknown status value.
     */
    public static boolean hasHardwarePending(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus())
            == UpgradeStatusEnum.PENDING) {
            return true;
        }
        return false;
    }

    /**
     * 是否有新固件待升级
     */
    public static boolean hasHardwareUpdate(UpgradeInfoBean upgradeInfoBean) {
        return upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus()) == UpgradeStatusEnum.NEW_UPDATE;
    }

    /**
     * Type checks read getUpgradeType rather than getUpgradeStatus. Type and status vary
     * independently, so a check, forced or remind bean can be in any status.
     */
    public static boolean isHardwareCheck(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean != null && UpgradeTypeEnum.to(upgradeInfoBean.getUpgradeType())
            == UpgradeTypeEnum.HAS_CHECK_UPGRADE) {
            return true;
        }
        return false;
    }

    public static boolean isHardwareForced(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean != null && UpgradeTypeEnum.to(upgradeInfoBean.getUpgradeType())
            == UpgradeTypeEnum.HAS_FORCE_UPGRADE) {
            return true;
        }
        return false;
    }

    public static boolean isHardwareRemind(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean != null && UpgradeTypeEnum.to(upgradeInfoBean.getUpgradeType())
            == UpgradeTypeEnum.HAS_REMIND_UPGRADE) {
            return true;
        }
        return false;
    }

    /**
     * Gives the same result as the deprecated isNBDeviceState for every bean.
     */
    public static boolean isHardwareToWake(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus())
            == UpgradeStatusEnum.HAS_SEND_COMMAND_FOR_NB_DEVICE) {
            return true;
        }
        return false;
    }

    public static boolean isHardwareUpdating(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus())
            == UpgradeStatusEnum.UPGRADING) {
            return true;
        }
        return false;
    }

    /**
     * @deprecated Use {@link #isHardwareToWake(UpgradeInfoBean)} instead
     */
    @Deprecated
    public static boolean isNBDeviceState(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus())
            == UpgradeStatusEnum.HAS_SEND_COMMAND_FOR_NB_DEVICE) {
            return true;
        }
        return false;
    }

    public static boolean isNoNewVersion(UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean != null && UpgradeStatusEnum.to(upgradeInfoBean.getUpgradeStatus())
            == UpgradeStatusEnum.NO_UPGRADE) {
            return true;
        }
        return false;
    }
}
