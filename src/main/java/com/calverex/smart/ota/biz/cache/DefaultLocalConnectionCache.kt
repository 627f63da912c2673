/*
 * Keeps one JSON-serialized FirmwareUpgradeInfoBean per device in a preference store under a key
 * built from a fixed prefix and the device id. Both writers read the stored bean first and merge
 * into it. saveCurrentVersion changes only the current version and channel. setFirmwareInfo stores
 * a new bean but carries over the stored version, type and, if the new one has none, the file
 * path. A version saved by saveCurrentVersion therefore survives later setFirmwareInfo calls.
 */
package com.calverex.smart.ota.biz.cache

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.device.bean.FirmwareUpgradeInfoBean
import com.calverex.smart.panel.ota.api.ILocalConnectionOtaCache

/**
 * 设备局域网连接受控部分数据缓存
 */
internal class DefaultLocalConnectionCache: ILocalConnectionOtaCache {

    companion object {
        /**
         * The prefix has no separator, so device "abc" maps to the key "ap_dev_ota_settingsabc".
         */
        const val AP_DEV_FIRMWARE_SETTINGS = "ap_dev_ota_settings"
    }

    override fun getFirmwareInfo(devId: String): FirmwareUpgradeInfoBean? {
        val firmwareInfo = ThingSecurityPreferenceGlobalUtil.getString(obtainKey(devId))
        // A missing or empty entry gives null, not an empty bean, so callers can tell that nothing
        // is cached.
        return if (TextUtils.isEmpty(firmwareInfo)) {
            null
        } else {
            JSON.parseObject(firmwareInfo, FirmwareUpgradeInfoBean::class.java)
        }
    }

    override fun remove(devId: String) {
        ThingSecurityPreferenceGlobalUtil.remove(obtainKey(devId))
    }

    override fun saveCurrentVersion(devId: String, version: String, channel: Int) {
        // If nothing is cached yet, a fresh bean is stored that holds only the version and
        // channel.
        val curr = getFirmwareInfo(devId) ?: FirmwareUpgradeInfoBean()
        curr.currentVersion = version
        curr.type = channel
        ThingSecurityPreferenceGlobalUtil.set(obtainKey(devId), JSON.toJSONString(curr))
    }

    override fun setFirmwareInfo(devId: String, versionBean: FirmwareUpgradeInfoBean?) {
        val key = obtainKey(devId)
        val curr = getFirmwareInfo(devId)

        when (versionBean) {
            // A null bean returns before any write, so the stored entry is left as it was and is
            // not cleared.
            null -> return
            else -> {
                if (curr != null) {
                    // Stored version and type override whatever the incoming bean carries.
                    versionBean.currentVersion = curr.currentVersion
                    versionBean.type = curr.type
                    // The cached file path is kept only when the incoming bean has none of its
                    // own.
                    if (!TextUtils.isEmpty(curr.filePath) && TextUtils.isEmpty(versionBean.filePath)) {
                        versionBean.filePath = curr.filePath
                    }
                }
            }
        }
        ThingSecurityPreferenceGlobalUtil.set(key, JSON.toJSONString(versionBean))
    }

    private fun obtainKey(devId: String) = AP_DEV_FIRMWARE_SETTINGS + devId
}
