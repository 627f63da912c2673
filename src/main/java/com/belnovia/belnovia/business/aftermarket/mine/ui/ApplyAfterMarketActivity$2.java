package com.belnovia.belnovia.business.aftermarket.mine.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class ApplyAfterMarketActivity$2 extends ConfirmDialogListener {

    public final ApplyAfterMarketActivity activity;

    public ApplyAfterMarketActivity$2(ApplyAfterMarketActivity activity) {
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
