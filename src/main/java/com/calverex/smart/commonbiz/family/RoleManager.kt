/*
 * Answers questions about the user's role in the current home from FamilyManagerService and routes
 * a permission check to one of four callbacks. Admin status comes from the home proxy, normal and
 * custom roles from currentFamilyRole, and restriction from the current home bean. Dialog calls
 * are passed through to the injected dialog maker.
 */
package com.calverex.smart.commonbiz.family

import android.app.Activity
import android.content.Context
import com.calverex.smart.commonbiz.api.family.IRoleDialogMaker
import com.calverex.smart.commonbiz.api.family.IRoleManager

class RoleManager(
    private val service: FamilyManagerService,
    private val roleDialogMaker: IRoleDialogMaker,
) : IRoleManager, IRoleDialogMaker {
    override fun getRole(): Int {
        val currentHomeId = service.currentHomeId
        // no current home
        if (currentHomeId == 0L) return -999
        return service.homeProxy.getHomeRole(currentHomeId)
    }

    override fun isAtLeastAdmin(): Boolean {
        return service.homeProxy.isHomeAdmin(service.currentHomeId)
    }

    override fun isNormalMember(): Boolean {
        return service.currentFamilyRole == 0
    }

    override fun isCustomRole(): Boolean {
        return service.currentFamilyRole == -1
    }

    override fun isAdminRestricted(): Boolean {
        // A missing home bean counts as restricted, as does a false management status.
        return !(service.currentHomeBean?.managmentStatus() ?: false)
    }

    override fun permissionAllInOne(
        context: Context,
        adminCallback: () -> Unit,
        adminRestrictedCallback: () -> Unit,
        customCallback: () -> Unit,
        normalCallback: () -> Unit,
    ) {
        // Admin is tested before custom, and anyone who is neither gets normalCallback. Callbacks
        // a caller omits take the interface defaults, which show the no-permission dialog when the
        // matching role check holds.
        if (isAtLeastAdmin()) {
            if (isAdminRestricted()) {
                adminRestrictedCallback()
            } else {
                adminCallback()
            }
        } else if (isCustomRole()) {
            customCallback()
        } else {
            normalCallback()
        }
    }

    override fun showUnAuthorizedDialog(
        activity: Activity,
        confirmCallback: (() -> Unit)?
    ) {
        roleDialogMaker.showUnAuthorizedDialog(activity, confirmCallback)
    }

    override fun showNoPermissionDialog(activity: Activity, confirmCallback: (() -> Unit)?) {
        roleDialogMaker.showNoPermissionDialog(activity, confirmCallback)
    }

    override fun showAdminRestrictedDialog(activity: Activity, confirmCallback: (() -> Unit)?) {
        roleDialogMaker.showAdminRestrictedDialog(activity, confirmCallback)
    }
}
