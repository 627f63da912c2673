/*
 * Click handler for OrderInputRecommendDialog, chosen by the type given at construction. Type 0
 * clears the input, type 1 dismisses the dialog, and any other type confirms the trimmed input.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.View;

public final class RecommendInputClickListener implements View.OnClickListener {

    public final int type;
    public final OrderInputRecommendDialog dialog;

    public RecommendInputClickListener(OrderInputRecommendDialog orderInputRecommendDialog, int type) {
        this.type = type;
        this.dialog = orderInputRecommendDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.type == 0) {
            this.dialog.editText.setText("");
        } else if (this.type != 1) {
            OrderInputRecommendDialog orderInputRecommendDialog = this.dialog;
            String recommendNumber = orderInputRecommendDialog.editText.getText().toString().trim();
            // Blank or whitespace-only input does nothing and leaves the dialog open. Otherwise
            // the dialog is dismissed before the confirm listener receives the trimmed number.
            if (!TextUtils.isEmpty(recommendNumber)) {
                orderInputRecommendDialog.dismiss();
                OrderInputRecommendDialog.OnClickConfirmListener onClickConfirmListener = orderInputRecommendDialog.confirmListener;
                if (onClickConfirmListener != null) {
                    onClickConfirmListener.onClickConfirm(recommendNumber);
                }
            }
        } else {
            OrderInputRecommendDialog orderInputRecommendDialog = this.dialog;
            orderInputRecommendDialog.dismiss();
        }
    }
}
