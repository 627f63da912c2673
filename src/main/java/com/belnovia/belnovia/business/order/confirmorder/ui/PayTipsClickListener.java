/*
 * Handles the two buttons of OrderSettingPayTipsDialog. Type 0 only dismisses the dialog. Any
 * other type first calls the dialog's OnClickSettingListener, when one is set, and then dismisses.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

public final class PayTipsClickListener implements View.OnClickListener {

    public final int type;
    public final OrderSettingPayTipsDialog dialog;

    public PayTipsClickListener(OrderSettingPayTipsDialog orderSettingPayTipsDialog, int type) {
        this.type = type;
        this.dialog = orderSettingPayTipsDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            OrderSettingPayTipsDialog orderSettingPayTipsDialog = this.dialog;
            OrderSettingPayTipsDialog.OnClickSettingListener onClickSettingListener = orderSettingPayTipsDialog.listener;
            // Without a listener the dialog still closes and the setting action is skipped.
            if (onClickSettingListener != null) {
                onClickSettingListener.onSettingClick();
            }
            orderSettingPayTipsDialog.dismiss();
            return;
        }
        OrderSettingPayTipsDialog orderSettingPayTipsDialog = this.dialog;
        orderSettingPayTipsDialog.dismiss();
    }
}
