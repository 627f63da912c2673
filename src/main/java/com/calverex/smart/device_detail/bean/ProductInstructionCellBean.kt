/*
 * Pairs an InstructionBean with a flag for showing its cell.
 */
package com.calverex.smart.device_detail.bean

import com.calverex.smart.device.detail.bean.InstructionBean

data class ProductInstructionCellBean(
    var show: Boolean,
    var instruction: InstructionBean,
)
