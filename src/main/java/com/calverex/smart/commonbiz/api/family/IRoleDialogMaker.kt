package com.calverex.smart.commonbiz.api.family

import android.app.Activity

/** Shows the dialogs that tell a family member a step needs a higher role. */
interface IRoleDialogMaker {
    fun showUnAuthorizedDialog(activity: Activity, confirmCallback: (() -> Unit)?)

    fun showNoPermissionDialog(activity: Activity, confirmCallback: (() -> Unit)?)

    fun showAdminRestrictedDialog(activity: Activity, confirmCallback: (() -> Unit)?)
}
