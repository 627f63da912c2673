/*
 * Exposes domain access-type and list-type codes, forwards domain reporting and black and gray
 * type checks to GZLWrapper, and matches a value against a white list of domains or URLs.
 */
package com.zenlanex.smart.gzlminiapp.core.api.utils

import android.net.Uri
import android.text.TextUtils
import com.zenlanex.smart.gzlminiapp.smart_api.GZLWrapper

/**
 * 通用白名单校验工具类
 */
object DomainCheckUtils {

    @JvmStatic
    val ACCESS_TTT = 0

    @JvmStatic
    val ACCESS_STATIC_SOURCE = 1

    @JvmStatic
    val ACCESS_OPEN_H5 = 2

    @JvmStatic
    val ACCESS_DF_H5 = 3

    /**
     * 黑名单
     */
    @JvmStatic
    val DOMAIN_BLACK = 1

    /**
     * 灰名单
     */
    @JvmStatic
    val DOMAIN_GRAY = 2

    @JvmStatic
    fun checkDomainAndReport(miniAppId: String?, miniAppVersion: String?, domain: String?, accessType: Int) = GZLWrapper.checkDomainAndReport(miniAppId, miniAppVersion, domain, accessType)

    @JvmStatic
    fun isBlackType(type: Int?) = GZLWrapper.isBlackType(type)

    @JvmStatic
    fun isGrayType(type: Int?) = GZLWrapper.isGrayType(type)

    @JvmStatic
    fun isWhiteListMatched(listWhiteApiDomains: List<String>?, value: String?): Boolean {
        // A null or empty white list never matches, even when the value is empty.
        if (listWhiteApiDomains.isNullOrEmpty()) {
            return false
        }

        // 为空时校验成功
        if (TextUtils.isEmpty(value)) {
            return true
        }

        listWhiteApiDomains.forEach {
            if (TextUtils.equals(ifDomainParse(it), value)) {
                return true
            }
        }
        return false
    }

    private fun ifDomainParse(url: String): String? {
        val uri = Uri.parse(url)
        // Without a scheme the parsed Uri has no usable host, so the raw string is returned
        // unchanged.
        return if (uri != null && !TextUtils.isEmpty(uri.scheme)) {
            uri.host
        } else {
            url
        }
    }


}
