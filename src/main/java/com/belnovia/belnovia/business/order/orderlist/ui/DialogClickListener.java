/*
 * Routes clicks from three dialog buttons through one listener, choosing the action by the type
 * fixed at construction: 0 closes an OrderPayTypeDialog, and 1 hands that dialog's selected
 * channel to its OK listener, if one is set, and then closes it.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OrderPayTypeDialog orderPayTypeDialog = (OrderPayTypeDialog) this.target;
                orderPayTypeDialog.dismiss();
                return;
            case 1:
                OrderPayTypeDialog payTypeDialog = (OrderPayTypeDialog) this.target;
                OrderPayTypeDialog.OnClickOkListener onClickOkListener = payTypeDialog.okListener;
                if (onClickOkListener != null) {
                    onClickOkListener.onOkClicked(payTypeDialog.selectedChannel);
                }
                payTypeDialog.dismiss();
                return;
            // Every other type lands here, so target must then be a SpellOrderDialogHelper or the
            // cast throws a ClassCastException.
            default:
                ((SpellOrderDialogHelper) this.target).dialog.dismiss();
                return;
        }
    }
}
