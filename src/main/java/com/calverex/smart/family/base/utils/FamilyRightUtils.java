package com.calverex.smart.family.base.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.main.view.R;

/**
 * Names of a home member's roles.
 */
public class FamilyRightUtils {

    /**
     * Role 1 is the manager, 2 the owner, 0 an ordinary member and -1 a custom role, named by
     * that role; any other role has no name.
     */
    public static String getMemberTypeNameRes(Context context, int role, @Nullable CustomRole customRole) {
        switch (role) {
            case 1:
                return context.getString(R.string.thing_manager);
            case 2:
                return context.getString(R.string.thing_owner);
            case 0:
                return context.getString(R.string.family_ordinary_member);
            case -1:
                return customRole == null ? "" : customRole.getRoleName();
            default:
                return "";
        }
    }
}
