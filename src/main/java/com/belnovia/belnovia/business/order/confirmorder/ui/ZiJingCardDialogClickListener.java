/*
 * Handles clicks in the card binding dialog by action code: 0 closes the dialog, 1 clears the
 * input, and any other code submits the trimmed secret as a gift card add request.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.usercenter.giftcard.model.GiftCardAddRequestForm;

public final class ZiJingCardDialogClickListener implements View.OnClickListener {

    public final OrderBindZiJingCardDialog dialog;
    public final int action;

    public ZiJingCardDialogClickListener(OrderBindZiJingCardDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.inputEditText.setText("");
                break;
            default:
                String secret = dialog.inputEditText.getText().toString().trim();
                // Input made only of spaces trims to empty and shows the warning instead of
                // sending a request. The result of a request goes to an OrderDialogCallback with
                // action 1.
                if (TextUtils.isEmpty(secret)) {
                    dialog.warnText.setText(dialog.getString(R.string.confirm_order_input_warn_card_pwd));
                } else {
                    GiftCardAddRequestForm form = new GiftCardAddRequestForm();
                    form.setSecret(secret);
                    dialog.viewModel.addGiftCard(form, new OrderDialogCallback(dialog, 1));
                }
        }
    }
}
