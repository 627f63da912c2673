package com.calverex.smart.family.familymember.presenter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.bean.CustomRole;
import com.calverex.smart.family.familymember.view.IRightSettingView;

import java.util.List;

/**
 * Base of the member presenters whose screens pick a role: the role sheet is shown by the view.
 */
public class RightSettingPresenter extends BasePresenter {

    private final IRightSettingView mRightSettingView;

    public RightSettingPresenter(Context context, IRightSettingView view) {
        super(context);
        mRightSettingView = view;
    }

    public void showRightSettingDialog(Context context, int memberType, int roleType, @Nullable Long rootId, List<CustomRole> customRoles) {
        if (mRightSettingView != null) {
            mRightSettingView.showRightSettingDialog(context, memberType, roleType, rootId, customRoles);
        }
    }
}
