package com.calverex.smart.device_detail.utils

import android.app.Activity
import com.calverex.smart.device_detail.R
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/** Tells an administrator whose rights the home's owner restricted that this change is not theirs to make. */
fun showNoManagerPermissionTip(activity: Activity) {
    FamilyDialogUtils.showConfirmDialog(
        activity,
        activity.getString(R.string.family_permission_action_illegal_tip),
        activity.getString(R.string.family_permission_action_illegal_desc),
        activity.getString(R.string.family_permission_iknow),
        null
    )
}

/** The same tip, called on the activity. */
@JvmName("showNoManagerPermissionTipOn")
fun Activity.showNoManagerPermissionTip() = showNoManagerPermissionTip(this)
