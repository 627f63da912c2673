package com.calverex.smart.ota.ui.kit.util

import android.content.Context
import android.text.SpannableStringBuilder
import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.api.MicroContext
import com.calverex.smart.ota.ui.kit.bean.UpgradeDevUIBean
import com.calverex.smart.ota.ui.kit.R
import java.util.Locale

/**
 * Reads a device's firmware list for the upgrade screens. Status codes: 0 up to date, 1 new
 * version ready, 2 upgrading, 5 waiting for the device to wake, 11 electing the upgrade node,
 * 13 queued, 100 preparing, 102 transferring over the direct connection.
 */
object OtaDataWrapper {

    /** The firmwares whose status is one of statuses, in list order. */
    @JvmStatic
    fun getTargetStatusFirmwares(list: List<UpgradeInfoBean>, vararg statuses: Int): List<UpgradeInfoBean> =
        list.filter { it.upgradeStatus in statuses }

    /** The first firmware waiting for or going through an upgrade; null when none is. */
    @JvmStatic
    fun getFirmwareInfo(list: List<UpgradeInfoBean>): UpgradeInfoBean? =
        list.firstOrNull { it.upgradeStatus == 1 || it.upgradeStatus == 2 || it.upgradeStatus == 5 || it.upgradeStatus == 13 || it.upgradeStatus == 100 }

    /** The firmware of this type (0 the main module...). */
    @JvmStatic
    fun extractFirmwareByType(list: List<UpgradeInfoBean>, type: Int): UpgradeInfoBean? =
        list.firstOrNull { it.type == type }

    /** Statuses in which an upgrade is under way (upgrading, waiting for wake-up, transferring). */
    @JvmStatic
    fun isUpgrading(status: Int): Boolean = status == 2 || status == 5 || status == 102

    /** Whether any firmware has a new version ready to install now. */
    @JvmStatic
    fun checkIfCanUpgrade(list: List<UpgradeInfoBean>): Boolean = list.any { it.upgradeStatus == 1 }

    /** The total size of the ready packages, e.g. "1.5 MB". */
    @JvmStatic
    fun getReadyFirmwarePackagesTotalSize(list: List<UpgradeInfoBean>): String =
        getFormatFileSize(list.filter { it.upgradeStatus == 1 }.sumOf { it.fileSize })

    /** A byte count as B, KB or MB with one decimal. */
    @JvmStatic
    fun getFormatFileSize(size: Long): String = when {
        size >= 1024L * 1024L -> String.format(Locale.US, "%.1f MB", size / 1024.0 / 1024.0)
        size >= 1024L -> String.format(Locale.US, "%.1f KB", size / 1024.0)
        else -> "$size B"
    }

    /**
     * What the pending firmwares bring: with one pending firmware its release notes, with more
     * each one's version and notes on a line of its own.
     */
    @JvmStatic
    fun getFirmwaresUpgradeSpanStringBuilder(
        context: Context,
        leftCount: Int,
        list: List<UpgradeInfoBean>
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        val pending = getTargetStatusFirmwares(list, 1, 13, 100, 2, 5)
        if (pending.isEmpty()) return builder
        builder.append(context.getString(R.string.ota_firmware_update_tip))
        if (leftCount <= 1) {
            builder.append("\n").append(pending[0].desc ?: "")
        } else {
            for (firmware in pending) {
                builder.append("\nV").append(firmware.version ?: "")
                if (!firmware.desc.isNullOrEmpty()) builder.append(": ").append(firmware.desc)
            }
        }
        return builder
    }

    /** The version each firmware runs, one per line. */
    @JvmStatic
    fun getLatestVersionTips(list: List<UpgradeInfoBean>): String {
        val context = MicroContext.getApplication()
        return list.joinToString("\n") {
            context.getString(R.string.ota_current_version, it.currentVersion ?: it.version ?: "")
        }
    }

    /**
     * The tip under an upgrade: first the whole text, second its lead (shown bold). While
     * upgrading the lead warns not to power off the device; otherwise it introduces the notes.
     */
    @JvmStatic
    fun getFirmwareTipSpanStringPair(
        context: Context,
        upgrading: Boolean,
        firmware: UpgradeInfoBean
    ): Pair<String, String> {
        val lead = context.getString(if (upgrading) R.string.ota_upgrading_tip else R.string.ota_firmware_update_tip)
        val notes = firmware.desc
        return Pair(if (notes.isNullOrEmpty()) lead else "$lead\n$notes", lead)
    }

    /** Whether any firmware still has something to install (any status but up to date). */
    @JvmStatic
    fun hasNewVersion(list: List<UpgradeInfoBean>?): Boolean =
        list?.any { it.upgradeStatus != 0 } ?: false

    /** Whether any device of the upgrade list is queued (status 13). */
    @JvmStatic
    fun hasPending(list: List<UpgradeDevUIBean?>?): Boolean =
        list?.any { it?.otaStatus == 13 } ?: false

    /**
     * The tip for a failed upgrade: "5000" says there is no new version; otherwise the cloud's
     * message, or a plain failure text when there is none.
     */
    @JvmStatic
    fun getErrorTipByCode(context: Context, devId: String?, errorCode: String?, errorMsg: String?): String =
        when {
            errorCode == "5000" -> context.getString(R.string.update_no_new_version)
            !errorMsg.isNullOrEmpty() -> errorMsg
            else -> context.getString(R.string.ota_upgrade_failure)
        }
}
