/*
 * Confirm-dialog listener for the apply page: confirming calls the activity's uploadImages, and
 * cancelling does nothing.
 */
package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class ApplyAfterMarketConfirmListener extends ConfirmDialogListener {

    public final ApplyAfterMarketActivity activity;

    public ApplyAfterMarketConfirmListener(ApplyAfterMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onConfirmClick() {
        activity.uploadImages();
    }
}
