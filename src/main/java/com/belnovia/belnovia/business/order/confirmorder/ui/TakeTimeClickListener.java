/*
 * Handles OrderTakeTimeDialog's buttons. Type 0 dismisses the dialog, and any other type confirms
 * the selected time to the dialog's OnClickOkListener.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

import com.aldetec.hanwei.common.widgets.CommonToast;

public final class TakeTimeClickListener implements View.OnClickListener {

    public final int type;
    public final OrderTakeTimeDialog dialog;

    public TakeTimeClickListener(OrderTakeTimeDialog orderTakeTimeDialog, int type) {
        this.type = type;
        this.dialog = orderTakeTimeDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            OrderTakeTimeDialog orderTakeTimeDialog = this.dialog;
            // A negative selectedTime is treated as no choice: a toast appears and the dialog
            // stays open. Zero passes this check.
            if (orderTakeTimeDialog.selectedTime < 0) {
                CommonToast commonToast = new CommonToast(orderTakeTimeDialog.getActivity());
                commonToast.textView.setText("请选择服务时间");
                commonToast.setMessage(null);
                commonToast.show();
                return;
            }
            // The dialog is dismissed before onOkClick runs; with no listener set, the dialog
            // simply closes.
            orderTakeTimeDialog.dismiss();
            OrderTakeTimeDialog.OnClickOkListener onClickOkListener = orderTakeTimeDialog.listener;
            if (onClickOkListener != null) {
                onClickOkListener.onOkClick(orderTakeTimeDialog.selectedTime);
                return;
            }
            return;
        }
        OrderTakeTimeDialog orderTakeTimeDialog = this.dialog;
        orderTakeTimeDialog.dismiss();
    }
}
