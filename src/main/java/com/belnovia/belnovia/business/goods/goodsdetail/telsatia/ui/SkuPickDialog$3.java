/*
 * Validates the quantity after every edit. It replaces a leading zero with 1, clamps first to the
 * per-user limit and then to maxQuantity with a toast, switches the add button between its enabled
 * and greyed look, and stores the final value in dialog.quantity.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.belnovia.belnovia.R;

class SkuPickDialog$3 implements TextWatcher
{
    public final SkuPickDialog dialog;
    
    @Override
    public final void afterTextChanged(final Editable editable) {
        try {
            // setText runs this watcher again for the new text "1", and the cursor is put after
            // that digit.
            if (editable.toString().startsWith("0")) {
                this.dialog.quantityInput.setText("1");
                this.dialog.quantityInput.setSelection(1);
            }
            // Empty, non-numeric or beyond-int text throws here, and the empty catch leaves
            // quantity and both buttons as they were.
            long intValue = Integer.valueOf(editable.toString().trim());
            if (intValue == 1L) {
                this.dialog.subtractButton.setBackgroundResource(R.drawable.app_goods_detail_sku_pick_puls_can_click_bg);
            }
            final SkuPickDialog dialog = this.dialog;
            final long userLimit = dialog.userLimit;
            // A userLimit of 0 means no per-user limit. Example: with userLimit 5, typing 8 shows
            // the toast, resets the text to "5" and stores quantity 5.
            if (userLimit > 0L && intValue > userLimit) {
                dialog.showToast(dialog.getString(R.string.goods_detail_sku_picker_advertising_appointment_limit, userLimit));
                intValue = this.dialog.userLimit;
                this.dialog.quantityInput.setText(String.valueOf(intValue));
            }
            final SkuPickDialog dialog2 = this.dialog;
            // At exactly maxQuantity the add button is only greyed and canAddMore cleared, with no
            // toast. Above it, for example 250 with max 200, it also toasts and clamps to 200.
            if (intValue >= dialog2.maxQuantity) {
                dialog2.canAddMore = false;
                dialog2.addButton.setTextColor(dialog2.getResources().getColor(R.color.color_cccccc));
                final SkuPickDialog dialog3 = this.dialog;
                final long maxQuantity = dialog3.maxQuantity;
                if (intValue > maxQuantity) {
                    dialog3.showToast("限购" + this.dialog.maxQuantity + "件");
                    intValue = maxQuantity;
                    this.dialog.quantityInput.setText(String.valueOf(intValue));
                }
            }
            else {
                dialog2.canAddMore = true;
                dialog2.addButton.setTextColor(dialog2.getResources().getColor(R.color.color_333333));
            }
            this.dialog.quantity = intValue;
            final EditText quantityInput = this.dialog.quantityInput;
            // Puts the cursor at the end after any replacement above.
            quantityInput.setSelection(quantityInput.getText().length());
        }
        catch (Exception ex) {}
    }
    
    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
    
    public SkuPickDialog$3(final SkuPickDialog dialog) {
        this.dialog = dialog;
    }
}
