/*
 * Reports a failed profile edit: on a server failure it hides the common loading indicator and
 * shows a "修改失败" toast with the fail icon. Depending on type, it reaches the screen directly or
 * through the owner of a region-selection listener.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.ui;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.belnovia.belnovia.R;

/**
 * description : Failure回调
 */
public final class FailureCallback implements BaseViewModel.IServerFailureObserver {

    /**
     * Type 0 expects a UserInfoRegionSelectedListener holder and any other type a UserInfoEditActivity. A
     * mismatched holder throws ClassCastException.
     */
    public final Object holder;
    public final int type;

    public FailureCallback(Object holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onFailure2(Throwable e, int code, String msg) {
        // Both branches do the same UI work and differ only in how the screen is reached. Type 0
        // goes through the listener's owner field, and any other type uses the holder itself as
        // the activity.
        if (this.type == 0) {
            UserInfoRegionSelectedListener holder = (UserInfoRegionSelectedListener) this.holder;

            holder.owner.hideCommonLoading();
            holder.owner.showToastWithTip("修改失败", holder.owner.getString(R.string.icon_font_fail));
        } else {
            UserInfoEditActivity activity = (UserInfoEditActivity) this.holder;

            activity.hideCommonLoading();
            activity.showToastWithTip("修改失败", activity.getString(R.string.icon_font_fail));
        }
    }
}
