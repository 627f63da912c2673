/*
 * Holds a ThirdControlBean list and whether its cell is shown.
 */
package com.calverex.smart.device_detail.bean

import com.calverex.device.tiny.business.plug.api.bean.ThirdControlBean

data class ThirdControlCellBean(
    var show: Boolean,
    var list: List<ThirdControlBean>
)
