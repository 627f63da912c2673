/*
 * Handles both buttons of the add-card dialog, with type choosing the action: 0 dismisses the
 * dialog and any other value submits the card secret typed into it. A submit reads and trims the
 * input and writes a prompt into the dialog's tips view when nothing is left. Otherwise it shows
 * the dialog's loading state and hands a request form holding the secret to the view model's
 * addCard.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardAddRequestForm;

public final class CashGiftCardAddDialogClickListener implements android.view.View.OnClickListener {
    /**
     * 0 for the close button, any other value for the submit button; fixed at construction.
     */
    public final int type;
    public final CashGiftCardAddDialogFragment dialog;

    @Override
    public final void onClick(View view){
        switch (type) {
            case 0:
                this.dialog.dismiss();
                break;
            default:
                CashGiftCardAddDialogFragment dialog = this.dialog;
                // The trim runs before the check, so input of only spaces counts as empty and
                // shows the prompt instead of sending a request.
                if (TextUtils.isEmpty(dialog.cardPasswordInput.getText().trim())) {
                    dialog.tipsView.setText("请输入卡密");
                } else {
                    String secret = dialog.cardPasswordInput.getText().trim();
                    dialog.showLoading();
                    CashGiftCardAddRequestForm form = new CashGiftCardAddRequestForm();
                    form.setCardSecret(secret);
                    // Success arrives through addResult. A failure with a card state code is
                    // posted there too; any other failure shows the server's message.
                    dialog.viewModel.addCard(form, (throwable, code, message) -> {
                        // Loading is hidden before either branch below, so the dialog never stays
                        // in its loading state after this callback.
                        dialog.hideLoading();
                        if (code == AddResultState.CARD_NOT_EXITED || code == AddResultState.CARD_DUPLICATE) {
                            dialog.viewModel.addResult.setValue(code);
                        } else {
                            dialog.tipsView.setText(message);
                        }
                    });
                }
                break;
        }
    }

    public CashGiftCardAddDialogClickListener(final CashGiftCardAddDialogFragment dialog, final int type) {
        this.type = type;
        this.dialog = dialog;
    }
}
