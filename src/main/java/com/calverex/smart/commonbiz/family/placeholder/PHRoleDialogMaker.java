package com.calverex.smart.commonbiz.family.placeholder;

import android.app.Activity;

import com.calverex.smart.commonbiz.api.family.IRoleDialogMaker;
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The role dialogs the family service shows until the app sets its own maker: a message with one
 * confirm button, which runs the confirm callback.
 */
public class PHRoleDialogMaker implements IRoleDialogMaker {

    @Override
    public void showUnAuthorizedDialog(Activity activity, Function0<Unit> confirmCallback) {
        show(activity, activity.getString(R.string.family_role_unauthorized), confirmCallback);
    }

    @Override
    public void showNoPermissionDialog(Activity activity, Function0<Unit> confirmCallback) {
        show(activity, activity.getString(R.string.family_role_no_permission), confirmCallback);
    }

    @Override
    public void showAdminRestrictedDialog(Activity activity, Function0<Unit> confirmCallback) {
        show(activity, activity.getString(R.string.family_role_admin_restricted), confirmCallback);
    }

    private static void show(Activity activity, String message, Function0<Unit> confirmCallback) {
        if (activity == null || activity.isFinishing()) return;
        FamilyDialogUtils.simpleTipDialog(activity, message, () -> {
            if (confirmCallback != null) confirmCallback.invoke();
        });
    }
}
