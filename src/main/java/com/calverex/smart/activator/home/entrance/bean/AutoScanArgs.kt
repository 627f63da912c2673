/*
 * Carries auto-scan arguments. behaveType defaults to -1, which matches neither companion
 * constant, and toString lists the same four fields that the constructor declares.
 */
package com.calverex.smart.activator.home.entrance.bean

data class AutoScanArgs(
    var behaveType: Int = -1,
    var stickyState: StickyBarState? = null,
    var gwId: String? = null,
    var gwName: String? = null,

    ) {
    override fun toString(): String =
        "AutoScanArgs(behaveType=$behaveType, stickyState=$stickyState, gwId=$gwId, gwName=$gwName)"

    companion object {
        const val BEHAVE_TYPE_GW_CHANGE = 0
        const val BEHAVE_TYPE_BAR_STATE_CHANGE = 1
    }
}
