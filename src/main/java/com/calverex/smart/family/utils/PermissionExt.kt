package com.calverex.smart.family.utils

import android.app.Activity
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.family.main.view.R
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/**
 * Whether the current home's owner has restricted what its administrators may change (the home's
 * management status is off); never with no current home.
 */
fun isAdminPermissionRestricted(): Boolean {
    val gid = MicroServiceManager.getInstance()
        .findServiceByInterface<AbsRelationService>(AbsRelationService::class.java.name)?.currentGid ?: 0L
    if (gid == 0L) return false
    val home = PluginManager.service(IThingHomePlugin::class.java)?.dataInstance?.getHomeBean(gid) ?: return false
    return !home.managmentStatus()
}

/** Tells an administrator whose rights the home's owner restricted that this change is not theirs to make. */
fun Activity.showNoManagerPermissionTip() {
    FamilyDialogUtils.showConfirmDialog(
        this,
        getString(R.string.family_permission_action_illegal_tip),
        getString(R.string.family_permission_action_illegal_desc),
        getString(R.string.family_permission_iknow),
        null
    )
}

/** Tells a home member who is no administrator that only administrators may make this change. */
fun Activity.showNoAdminMemberTipDialog() {
    FamilyDialogUtils.showConfirmDialog(
        this,
        getString(R.string.family_permission_action_illegal_tip),
        getString(R.string.family_no_admin_member_tip),
        getString(R.string.family_permission_iknow),
        null
    )
}
