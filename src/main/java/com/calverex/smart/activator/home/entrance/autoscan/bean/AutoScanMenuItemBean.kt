package com.calverex.smart.activator.home.entrance.autoscan.bean

import androidx.annotation.DrawableRes

/**
 * One row of the auto-scan menu as the view model builds it (title, Wi-Fi, Bluetooth, gateway,
 * failure). The tag tells rows apart; convertToMenuUIBeans turns each row into the UI bean its
 * delegate draws. Icons given as strings are glyphs of the iconFont asset.
 */
data class AutoScanMenuItemBean(
    val title: String?,
    val content: String?,
    val tag: String,
    val subtitle: String? = null,
    val helperText: String? = null,
    val iconFont: String? = null,
    val leadingIcon: String? = null,
    val trailingText: String? = null,
    val trailingFirstIcon: String? = null,
    val trailingSecondIcon: String? = null,
    val showWarningIc: Boolean = false,
    /** 10 marks a row whose click goes to system settings (Wi-Fi) or does nothing (gateway). */
    val status: Int? = null,
    val titleColor: Int? = null,
    @DrawableRes val iconRes: Int = 0,
)
