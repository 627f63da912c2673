/*
 * Decides whether a device's i18n file must be fetched. It uses the cached file located by
 * I18nFileHelper and a flag in the global MMKV store, kept per device, time and language. A
 * download is needed when the file is missing. It is also needed when the file lacks the current
 * language and the flag was not set through setDownloaded.
 */
package com.calverex.smart.panel.i18n

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.android.base.mmkv.util.GlobalMMKVManager
import com.calverex.smart.android.common.utils.ThingUtil
import java.io.File
import java.nio.charset.Charset

object I18nDownloadChecker {
    private const val DOWNLOADED_KEY_PREFIX = "i18n_downloaded_"

    /**
     * Joins the prefix, cache key, i18nTime and language with no separators: productId "p1",
     * version "1.0" and time 5 give "i18n_downloaded_p1_1.05" followed by the language.
     */
    private fun buildDownloadedKey(deviceDO: DeviceDO): String {
        return DOWNLOADED_KEY_PREFIX +
            deviceDO.getCacheKey() +
            deviceDO.i18nTime +
            ThingUtil.getLang(ThingUtil.getSystemApp())
    }

    fun needsDownload(requestParam: DeviceDO): Boolean {
        return !I18nFileHelper.fileExists(requestParam.getCacheKey(), requestParam.i18nTime) ||
            !hasLocalTranslation(requestParam) && !isMarkedDownloaded(requestParam)
    }

    fun hasLocalTranslation(requestParam: DeviceDO): Boolean {
        return hasLangInFile(
            I18nFileHelper.getFilePath(requestParam.getCacheKey(), requestParam.i18nTime), ThingUtil.getLang(ThingUtil.getSystemApp()))
    }

    /**
     * True only when the top-level JSON has an entry for the language that serializes to non-empty
     * text.
     */
    private fun hasLangInFile(filePath: String, lang: String): Boolean {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(lang)) return false
        val json = File(filePath).readText(Charset.defaultCharset())
        if (TextUtils.isEmpty(json)) return false
        val jsonObject = JSON.parseObject(json)
        if (jsonObject != null && jsonObject.containsKey(lang)) {
            val langObject: JSON = jsonObject.getJSONObject(lang)
            return !TextUtils.isEmpty(langObject.toJSONString())
        }
        return false
    }

    fun setDownloaded(deviceDO: DeviceDO, downloaded: Boolean) {
        GlobalMMKVManager.getMMKVManager().putBoolean(
                buildDownloadedKey(deviceDO), downloaded)
    }

    private fun isMarkedDownloaded(devBean: DeviceDO): Boolean {
        return GlobalMMKVManager.getMMKVManager().getBoolean(buildDownloadedKey(devBean), false)
    }
}
