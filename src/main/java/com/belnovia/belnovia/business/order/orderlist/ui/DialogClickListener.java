package com.belnovia.belnovia.business.order.orderlist.ui;

import android.view.View;

/**
 * Type picks the action and fixes the class target is cast to; a mismatch throws
 * ClassCastException only on click.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                OrderPayTypeDialog orderPayTypeDialog = (OrderPayTypeDialog) this.target;
                orderPayTypeDialog.dismiss();
                return;
            // The OK listener, if set, gets the selected channel before the dismiss; a null
            // listener still dismisses.
            case 1:
                OrderPayTypeDialog orderPayTypeDialog2 = (OrderPayTypeDialog) this.target;
                OrderPayTypeDialog.OnClickOkListener onClickOkListener = orderPayTypeDialog2.okListener;
                if (onClickOkListener != null) {
                    onClickOkListener.onOkClicked(orderPayTypeDialog2.selectedChannel);
                }
                orderPayTypeDialog2.dismiss();
                return;
            // Any other type needs a SpellOrderDialogHelper target.
            default:
                ((SpellOrderDialogHelper) this.target).dialog.dismiss();
                return;
        }
    }
}
