/*
 * Implements the confirm dialog listener with confirm and cancel callbacks that both do nothing;
 * the stored MyCoinActivity reference is never read.
 */
package com.belnovia.belnovia.business.usercenter.coin.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class MyCoinConfirmDialogListener extends ConfirmDialogListener {
    public final MyCoinActivity activity;

    public MyCoinConfirmDialogListener(MyCoinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {

    }

    @Override
    public void onCancelClick() {

    }
}
