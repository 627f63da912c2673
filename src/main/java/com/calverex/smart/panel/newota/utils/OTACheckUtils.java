package com.calverex.smart.panel.newota.utils;

import com.calverex.smart.android.device.bean.UpgradeInfoBean;
import com.calverex.smart.panel.ota.enums.OTACheckStatusEnum;

import java.util.List;

/**
 * Reads a device's firmware list as one check result. Firmware statuses: 0 latest, 1 new version
 * ready, 2 upgrading, 5 waiting for the device to wake, 13 queued.
 */
public final class OTACheckUtils {

    private OTACheckUtils() {
    }

    /**
     * Only a device of the user's own (not one shared with them) that can take a firmware upgrade
     * (it has an upgrade mode) is checked.
     */
    public static boolean supportUpgradeCheck(String devId) {
        com.calverex.smart.sdk.bean.DeviceBean device = com.calverex.smart.ota.ui.kit.util.DeviceUtils.getDeviceBean(devId);
        return device != null && !device.isShare() && device.getOtaUpgradeModes() != null
                && !device.getOtaUpgradeModes().isEmpty();
    }

    /**
     * An empty list or all firmwares latest gives NO_NEW_VERSION; otherwise waking wins over
     * upgrading, upgrading over queued, and anything else is READY.
     */
    public static OTACheckStatusEnum getOTACheck(List<UpgradeInfoBean> list) {
        if (list == null || list.isEmpty()) {
            return OTACheckStatusEnum.NO_NEW_VERSION;
        }
        if (allWithStatus(list, 0)) {
            return OTACheckStatusEnum.NO_NEW_VERSION;
        }
        if (anyWithStatus(list, 5)) {
            return OTACheckStatusEnum.WAIT_FOR_WAKING;
        }
        if (anyWithStatus(list, 2)) {
            return OTACheckStatusEnum.UPDATING;
        }
        if (anyWithStatus(list, 13)) {
            return OTACheckStatusEnum.PENDING;
        }
        return OTACheckStatusEnum.READY;
    }

    private static boolean anyWithStatus(List<UpgradeInfoBean> list, int status) {
        for (UpgradeInfoBean bean : list) {
            if (bean != null && bean.getUpgradeStatus() == status) {
                return true;
            }
        }
        return false;
    }

    private static boolean allWithStatus(List<UpgradeInfoBean> list, int status) {
        for (UpgradeInfoBean bean : list) {
            if (bean != null && bean.getUpgradeStatus() != status) {
                return false;
            }
        }
        return true;
    }
}
