/*
 * Handles clicks on an OrderBkConfirmDialog's buttons, choosing behaviour by the action code given
 * at construction: action 1 notifies the dialog's confirmListener when one is set, and every
 * action ends by closing the dialog.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

public final class BkConfirmDialogClickListener implements View.OnClickListener {

    public final OrderBkConfirmDialog dialog;
    public final int action;

    public BkConfirmDialogClickListener(OrderBkConfirmDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 1:
                if (dialog.confirmListener != null) {
                    dialog.confirmListener.onConfirm();
                }
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
        }
    }
}
