package com.calverex.smart.ota.ui.kit.model

import com.calverex.smart.ota.ui.kit.bean.DevOtaStatusUIBean
import com.calverex.smart.ota.ui.kit.bean.IUpgradeChecker

/**
 * The data of the home's upgrade list: which devices have new firmware, and their upgrades.
 * Results come back to the presenter's handler.
 */
interface IUpgradeDevListModel {
    fun startOta(devId: String)

    fun fetchDevListTobeUpgraded()

    /** Takes a device that turned out to be up to date off the list. */
    fun removeLatestVersionFirmware(statusBean: DevOtaStatusUIBean)

    fun getCurrentDevStatus(devId: String): Int

    fun getUpgradeClickChecker(devId: String): IUpgradeChecker?

    fun batchOta(devList: List<String>)

    fun onDestroy()

    fun destroy()

    fun destroyOtaClient(devId: String)

    fun continueUpdate(devId: String, keepContinue: Boolean)
}
