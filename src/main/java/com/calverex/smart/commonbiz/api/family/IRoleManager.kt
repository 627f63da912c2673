package com.calverex.smart.commonbiz.api.family

import android.app.Activity
import android.content.Context

/**
 * The default fallbacks cast context to Activity, so context must be an Activity whenever one of
 * them runs. adminCheck also passes callback as the restricted-admin branch, so restricted admins
 * go ahead. adminWithRestrictionCheck keeps the default for that branch, so restricted admins get
 * the no permission dialog. Custom and normal roles get that dialog in both cases.
 */
interface IRoleManager : IRoleDialogMaker {

    /**
     * calculate user's role at current family
     */
    fun getRole(): Int

    /**
     * check user's current family role is admin or above.
     */
    fun isAtLeastAdmin(): Boolean

    /**
     * check user's current family role is normal member.
     */
    fun isNormalMember(): Boolean

    /**
     * check user's current family role is a custom role.
     */
    fun isCustomRole(): Boolean

    /**
     * check user's current family role is restricted admin.
     *
     * @return true if restricted, false otherwise
     */
    fun isAdminRestricted(): Boolean

    /**
     * invokes the callback matching user's current family role.
     * callbacks that are not given fall back to a no permission dialog.
     *
     * @param context Context
     * @param adminCallback called for an unrestricted admin
     * @param adminRestrictedCallback called for a restricted admin
     * @param customCallback called for a custom role
     * @param normalCallback called for any other role
     */
    fun permissionAllInOne(
        context: Context,
        adminCallback: () -> Unit,
        adminRestrictedCallback: () -> Unit = { if (isAdminRestricted()) showNoPermissionDialog(context as Activity, null) },
        customCallback: () -> Unit = { if (isCustomRole()) showNoPermissionDialog(context as Activity, null) },
        normalCallback: () -> Unit = { if (isNormalMember()) showNoPermissionDialog(context as Activity, null) },
    )

    /**
     * a wrapper function that perform admin check operation with a fallback
     * display dialog.
     *
     * @param context Context
     * @param callback Function0<Unit>
     */
    fun adminCheck(context: Context, callback: () -> Unit) =
        permissionAllInOne(context, callback, { callback() })

    /**
     * a wrapper function that perform admin check operation with restriction.
     *
     * @param context Context
     * @param callback Function0<Unit>
     */
    fun adminWithRestrictionCheck(
        context: Context,
        callback: () -> Unit
    ) = permissionAllInOne(context, callback)
}
