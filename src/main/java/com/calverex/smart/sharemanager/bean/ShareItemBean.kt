package com.calverex.smart.sharemanager.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.calverex.smart.sharemanager.constant.ShareType
import com.calverex.smart.uispec.list.bean.IUIItemBean

/**
 * One way to share in the share sheet: its name and icon, and the share type a tap reports. An
 * icon that follows the theme is tinted with the dialog title colour.
 */
class ShareItemBean(
    @StringRes val stringId: Int,
    @DrawableRes val drawableId: Int,
    val type: ShareType
) : IUIItemBean {
    var isFollowByTheme: Boolean = false
}
