package com.calverex.smart.panel.i18n

/**
 * 设备数据对象
 *
 * @property productId 产品 ID（必填）
 * @property i18nTime 国际化时间
 * @property productVer 产品版本（可选）
 */
data class DeviceDO(
    val productId: String,
    val i18nTime: Long,
    val productVer: String?
) {
    fun getCacheKey(): String {
        // A null or empty version adds nothing, e.g. "p1" with "2.0" gives "p1_2.0", and with null
        // gives "p1".
        val versionPart = productVer?.takeIf { it.isNotEmpty() }?.let { "_$it" } ?: ""
        return "$productId$versionPart"
    }
}
