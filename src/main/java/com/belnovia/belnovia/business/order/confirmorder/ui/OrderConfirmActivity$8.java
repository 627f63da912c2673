/*
 * Confirm submits the order, but when gift cards are selected it first asks for the payment
 * password. A user whose pay-password flag is 1 gets the password dialog; any other user gets the
 * dialog that prompts them to set one. Cancel does nothing.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class OrderConfirmActivity$8 extends ConfirmDialogListener {
    public final OrderConfirmActivity activity;

    @Override
    public void onConfirmClick() {
        if (this.activity.cardGiftList != null && this.activity.cardGiftList.length > 0) {
            if (this.activity.userInfo.getIsSetPayPassword() == 1) {
                this.activity.showPasswordDialog();
            } else {
                this.activity.showPayTipsDialog();
            }
        } else {
            this.activity.submitOrder();
        }
    }

    public OrderConfirmActivity$8(final OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
    }
}
