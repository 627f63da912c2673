/*
 * Confirm-dialog listener whose confirm and cancel callbacks both do nothing. It holds the
 * RangeHoodSelectListActivity it was created with.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class RangeHoodSelectListActivity$8 extends ConfirmDialogListener {
    public final RangeHoodSelectListActivity val$rangeHoodActivity;

    public RangeHoodSelectListActivity$8(RangeHoodSelectListActivity rangeHoodSelectListActivity) {
        super();
        this.val$rangeHoodActivity = rangeHoodSelectListActivity;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConfirmClick() {
    }
}
