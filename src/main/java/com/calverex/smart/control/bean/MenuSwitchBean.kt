package com.calverex.smart.control.bean

/**
 * One row of a device's switch list. Type 0 is a section title; type 1 is a row: a switch data
 * point (mDpId) that can be chosen (mIsSelector), or a multi-control group or automation that
 * already holds some of the device's switches (mItemName names them, mItemDpList lists them).
 * subTitle is shown under the name when mItemName is empty.
 */
data class MenuSwitchBean(
    val mDpId: Int = 0,
    val mName: String? = null,
    val mItemName: String? = null,
    val mItemDpList: List<Int> = emptyList(),
    val mType: Int = 1,
    val mIsSelector: Boolean = false,
    val subTitle: String = ""
)
