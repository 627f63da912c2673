package com.calverex.smart.device_detail.bean

/**
 * <h1>Business description</h1>
 * <p>device restart</p>
 */
data class RestartCellBean(
    var show: Boolean,
    var isShowSubTitle: Boolean
)
