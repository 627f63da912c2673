/*
 * Reacts to edits in the gift-card code input. It shows the dialog's clear icon when any text is
 * present, removes the icon from the layout when the input is empty, and clears the warning text
 * after every change.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class OrderBindGiftCardTextWatcher implements TextWatcher {
    public final OrderBindGiftCardDialog dialog;

    public OrderBindGiftCardTextWatcher(OrderBindGiftCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable input) {
        String card = input.toString();
        // Any character counts, including spaces, so a single space still shows the clear icon.
        if (card.length() > 0) {
            dialog.clearIcon.setVisibility(View.VISIBLE);
        } else {
            dialog.clearIcon.setVisibility(View.GONE);
        }
        // Runs on every edit, so a warning from an earlier bind attempt disappears as soon as the
        // user types.
        dialog.warnText.setText("");
    }
}
