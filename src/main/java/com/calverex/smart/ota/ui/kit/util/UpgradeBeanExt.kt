package com.calverex.smart.ota.ui.kit.util

import android.content.Context
import com.calverex.smart.device.bean.ThingDevUpgradeStatusBean
import com.calverex.smart.device.ota.bean.UpgradeDevListBean
import com.calverex.smart.ota.ui.kit.bean.DevOtaStatusUIBean
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean

/**
 * A device of the cloud's upgrade list as a card of the list page. Name and icon fall back to the
 * home's device cache. The card shows the versions still to install; a device already upgrading
 * (2, or 5 waiting to wake), queued (13) or preparing (100) shows that status, any other 1.
 */
fun UpgradeDevListBean.UpgradeDeviceBean.toBriefBean(context: Context): UpgradeDevUIBean {
    val dev = DeviceUtils.getDeviceBean(devId)
    val firmwares = upgradeList ?: emptyList()
    val pending = firmwares.filter { it.upgradeStatus != 0 }
    val active = pending.firstOrNull()
    val statuses = pending.map { it.upgradeStatus }
    val otaStatus = when {
        statuses.contains(2) || statuses.contains(5) -> 2
        statuses.contains(13) -> 13
        statuses.contains(100) -> 100
        else -> 1
    }
    val canUpgrade = OtaDataWrapper.checkIfCanUpgrade(firmwares) || otaStatus != 1
    val warning = if (canUpgrade) "" else active?.waitingDesc ?: ""
    return UpgradeDevUIBean(
        devId = devId,
        devName = name ?: dev?.name ?: "",
        devIcon = iconUrl ?: dev?.iconUrl ?: "",
        otaVersionInfo = pending.joinToString(", ") { "V" + (it.version ?: "") },
        upgradeDesc = active?.desc ?: "",
        warningRemind = warning,
        canUpgrade = canUpgrade,
        firmwareType = active?.type ?: -1,
        otaStatus = otaStatus
    )
}

/**
 * A device's upgrade report as the list page's status; the cloud's status text comes along as
 * cloudStatusText. A report without a status gives -1.
 */
fun ThingDevUpgradeStatusBean.toStatusUIBean(): DevOtaStatusUIBean =
    DevOtaStatusUIBean(
        status?.status ?: -1,
        devId,
        null,
        firmwareType,
        errorCode,
        errorMsg,
        statusText
    )
