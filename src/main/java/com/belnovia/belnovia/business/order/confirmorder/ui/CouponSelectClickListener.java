/*
 * Handles the close and confirm buttons of CouponSelectListDialog. Mode 0 only dismisses. Any
 * other mode dismisses and then passes the dialog's selectedCouponCode and selectedCouponIndex to
 * its selectListener, so those values are read after dismiss has been called.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.view.View;

/**
 * {@link CouponSelectListDialog}按钮点击事件集合
 */
public final class CouponSelectClickListener implements View.OnClickListener {

    public final CouponSelectListDialog dialog;
    public final int mode;

    public CouponSelectClickListener(CouponSelectListDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                // close
                dialog.dismiss();
                break;
            default:
                // confirm
                dialog.dismiss();
                if (dialog.selectListener != null) {
                    dialog.selectListener.onCouponSelected(dialog.selectedCouponCode, dialog.selectedCouponIndex);
                }
                break;
        }
    }
}
