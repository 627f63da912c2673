/*
 * Carries an optional device id, a group id defaulting to 0, optional Bundle params and a required
 * UiInfo, the only field without a default.
 */
package com.calverex.smart.paneltab.viewmodel

import android.os.Bundle
import com.calverex.smart.sdk.bean.UiInfo

data class ShiftPanelDataBean(
    val deviceId: String? = null,
    val groupId: Long = 0,
    val uiInfo: UiInfo,
    val params: Bundle? = null
)
