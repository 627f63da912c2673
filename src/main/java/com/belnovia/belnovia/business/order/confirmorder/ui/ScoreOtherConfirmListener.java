/*
 * Confirm-dialog listener that holds a reference to an OrderConfirmScoreOtherView, but both its
 * confirm and cancel handlers are empty, so pressing either button runs no code here.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class ScoreOtherConfirmListener extends ConfirmDialogListener {
    private final OrderConfirmScoreOtherView outer;

    public ScoreOtherConfirmListener(OrderConfirmScoreOtherView outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirmClick() {
    }

    @Override
    public void onCancelClick() {
    }
}
