package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.View;

/**
 * Type 0 clears the input, 1 dismisses the dialog, and any other value confirms.
 */
public final class RecommendInputClickListener implements View.OnClickListener {

    public final int type;
    public final OrderInputRecommendDialog dialog;

    public RecommendInputClickListener(OrderInputRecommendDialog orderInputRecommendDialog, int i2) {
        this.type = i2;
        this.dialog = orderInputRecommendDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.type;
        if (i2 == 0) {
            this.dialog.editText.setText("");
        } else if (i2 != 1) {
            OrderInputRecommendDialog orderInputRecommendDialog = this.dialog;
            String trim = orderInputRecommendDialog.editText.getText().toString().trim();
            // Blank or whitespace-only input does nothing and the dialog stays open. Otherwise the
            // dialog closes before the listener receives the trimmed text.
            if (!TextUtils.isEmpty(trim)) {
                orderInputRecommendDialog.dismiss();
                OrderInputRecommendDialog.OnClickConfirmListener onClickConfirmListener = orderInputRecommendDialog.confirmListener;
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClickConfirm(trim);
                }
            }
        } else {
            OrderInputRecommendDialog orderInputRecommendDialog2 = this.dialog;
            int i3 = OrderInputRecommendDialog.INITIAL_VALUE;
            orderInputRecommendDialog2.dismiss();
        }
    }
}
