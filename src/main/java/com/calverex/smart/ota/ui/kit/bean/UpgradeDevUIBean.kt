/*
 * Holds one device row of the upgrade list, with mutable OTA text and status fields.
 */
package com.calverex.smart.ota.ui.kit.bean

import android.text.TextUtils

import java.util.Objects

/**
 * @Description: description UI bean for upgrade Dev.
 */
data class UpgradeDevUIBean(
    val devId: String,
    val devName: String,
    val devIcon: String,
    var otaVersionInfo: String,
    var upgradeDesc: String,
    var warningRemind: String,
    var canUpgrade: Boolean,
    var firmwareType: Int = -1,
    var otaStatus: Int = 1
) {
    /**
     * Two beans are equal when their toString texts match, which compares every field, including
     * canUpgrade and otaStatus.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is UpgradeDevUIBean) return false
        return this === other || TextUtils.equals(this.toString(), other.toString())
    }

    /**
     * Hashes only devId; equal beans still share a hash because devId is part of the compared
     * text.
     */
    override fun hashCode(): Int {
        return Objects.hash(devId)
    }

    override fun toString(): String {
        return "UpgradeDevBriefBean{" +
                "devId='" + devId + '\''.toString() +
                ", devName='" + devName + '\''.toString() +
                ", devIcon='" + devIcon + '\''.toString() +
                ", otaVersionInfo='" + otaVersionInfo + '\''.toString() +
                ", upgradeDesc='" + upgradeDesc + '\''.toString() +
                ", warningRemind='" + warningRemind + '\''.toString() +
                ", canUpgrade=" + canUpgrade +
                ", firmwareType=" + firmwareType +
                ", otaStatus=" + otaStatus +
                '}'.toString()
    }
}
