package com.calverex.smart.ota.ui.kit.bean

import com.calverex.smart.android.device.bean.UpgradeInfoBean

/**
 * Runs the checks and warnings before a device's upgrade starts; next starts it.
 */
interface IUpgradeChecker {
    fun check(next: (() -> Unit)?)

    /** Points the checker at another device and its firmwares. */
    fun refreshData(devId: String, upgradeList: List<UpgradeInfoBean>)
}
