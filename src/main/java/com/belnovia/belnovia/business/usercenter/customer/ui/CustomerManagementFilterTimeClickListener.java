/*
 * Handles clicks in the time filter dialog: mode 0 forwards the action to the dialog's time
 * fragment, and any other mode scrolls the dialog's pager back to its first page with animation.
 */
package com.belnovia.belnovia.business.usercenter.customer.ui;

import android.view.View;

public final class CustomerManagementFilterTimeClickListener implements View.OnClickListener {


    public final CustomerManagementFilterTimeDialog dialog;
    public final int mode;

    public CustomerManagementFilterTimeClickListener(CustomerManagementFilterTimeDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                FilterTimeFragment timeFragment = dialog.timeFragment;
                // timeFragment may be unset, and the click is then ignored.
                if (timeFragment != null) {
                    timeFragment.onActionClick();
                }
                break;
            }
            default: {//回到第一页
                dialog.filterViewPager.setCurrentItem(0, true);
                break;
            }
        }
    }
}
