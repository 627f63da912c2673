package com.calverex.smart.paneltab.viewmodel

import android.os.Bundle

/**
 * Desc: PanelTab源数据
 *
 * @property deviceId 设备id
 * @property groupId 群组id
 * @property initialParams 初始化面板相关参数，可能为null
 * @property contextParams 上下文相关参数，可能为null
 */
data class PanelSourceDataBean(
    val deviceId: String? = null,
    val groupId: Long = 0,
    val initialParams: Bundle? = null,
    val contextParams: Bundle? = null
)
