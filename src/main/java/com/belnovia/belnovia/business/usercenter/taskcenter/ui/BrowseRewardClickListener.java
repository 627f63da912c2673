/*
 * Routes a click from the browse reward dialog by actionType: 0 opens the quick-order web page, 1
 * navigates to the coupon list route, and any other value forwards to the dialog's left listener.
 * Every branch then dismisses the fragment, so the dialog closes whichever button was tapped.
 */
package com.belnovia.belnovia.business.usercenter.taskcenter.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

// Click handler for the browse reward dialog; actionType selects the button's action
public final class BrowseRewardClickListener implements View.OnClickListener {
    public final TaskCenterBrowseRewardDialogFragment fragment;
    public final int actionType;

    public BrowseRewardClickListener(TaskCenterBrowseRewardDialogFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                WebActivityJumpProxy.jump(fragment.getContext(), H5Path.QUICK_ORDER);
                fragment.dismiss();
                break;
            case 1:
                ARouter.getInstance().build("/view/myCouponList").navigation();
                fragment.dismiss();
                break;
            default:
                // Read from the fragment at click time, so a listener set after this object was
                // built still fires; when none is set the dialog just closes.
                TaskCenterBrowseRewardDialogFragment.OnLeftLister leftListener = fragment.leftListener;
                if (leftListener != null) {
                    leftListener.onLeftClick();
                }
                fragment.dismiss();
                break;
        }
    }
}
