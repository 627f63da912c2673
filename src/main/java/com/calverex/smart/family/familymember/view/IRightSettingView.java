package com.calverex.smart.family.familymember.view;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calverex.smart.family.bean.CustomRole;

import java.util.List;

/**
 * A screen that lets its user pick a member's role from a sheet (BaseRightSettingActivity).
 */
public interface IRightSettingView {

    /**
     * Shows the role sheet: memberType is the editing user's own role, roleType the role chosen so
     * far, rootId the chosen custom role's id (or null) and customRoles the home's custom roles.
     */
    void showRightSettingDialog(Context context, int memberType, int roleType, @Nullable Long rootId, List<CustomRole> customRoles);
}
