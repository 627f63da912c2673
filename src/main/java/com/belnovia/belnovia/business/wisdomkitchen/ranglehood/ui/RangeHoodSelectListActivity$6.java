/*
 * Handles the buttons of a confirm dialog for the range hood list. Confirming requests coarse and
 * fine location access on the given activity and sends the result to a
 * RangeHoodSelectListActivity$7 built around the range hood activity. Cancelling does nothing.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;
import com.belnovia.belnovia.common.base.AppBaseActivity;

import java.util.Objects;

class RangeHoodSelectListActivity$6 extends ConfirmDialogListener {
    public final AppBaseActivity val$activity;
    public final RangeHoodSelectListActivity val$rangeHoodActivity;

    public RangeHoodSelectListActivity$6(RangeHoodSelectListActivity rangeHoodActivity, AppBaseActivity appBaseActivity) {
        super();
        this.val$rangeHoodActivity = rangeHoodActivity;
        this.val$activity = appBaseActivity;
    }

    @Override
    public void onConfirmClick() {
        RangeHoodSelectListActivity rangeHoodActivity = this.val$rangeHoodActivity;
        AppBaseActivity appBaseActivity = this.val$activity;
        // Throws NullPointerException before any request is made if no range hood activity was
        // supplied, since the grant callback has to call back into it.
        Objects.requireNonNull(rangeHoodActivity);
        String[] permissions = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        // The request runs against appBaseActivity, which may be a different object from the range
        // hood activity that receives the grant.
        PermissionUtil.requestPermissions(appBaseActivity, new RangeHoodSelectListActivity$7(rangeHoodActivity), permissions);
    }

    @Override
    public void onCancelClick() {
    }
}
