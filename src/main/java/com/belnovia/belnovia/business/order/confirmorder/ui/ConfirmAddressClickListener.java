/*
 * Routes the two buttons of ConfirmAddressDialog: mode 0 cancels and any other mode confirms.
 * Cancel dismisses the dialog before calling its cancel listener, while confirm calls the confirm
 * listener first and dismisses afterwards. Either listener may be null and is then skipped.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

/**
 * {@link ConfirmAddressDialog}按钮点击事件集合
 */
public final class ConfirmAddressClickListener implements View.OnClickListener {

    public final int mode;
    public final ConfirmAddressDialog dialog;

    public ConfirmAddressClickListener(ConfirmAddressDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // cancel
                dialog.dismiss();
                if (dialog.cancelListener != null) {
                    dialog.cancelListener.cancel();
                }
                break;
            default:
                // confirm
                if (dialog.confirmListener != null) {
                    dialog.confirmListener.onConfirm();
                }
                dialog.dismiss();
                break;
        }
    }
}
