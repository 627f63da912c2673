/*
 * Click handler for the SKU picker's quantity stepper; the type given at construction picks
 * decrement (0) or increment (any other value). The handler edits the dialog's quantity field and
 * writes the new value into the quantity input. Increment is refused with a toast at 200 or at a
 * positive per-user limit, and decrement stops at 1.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import android.view.View;

import com.belnovia.belnovia.R;

/**
 * 增减数量
 */
public final class SkuPickQuantityClickListener implements View.OnClickListener {
    // 0: decrease, otherwise: increase
    public final int type;
    public final SkuPickDialog dialog;

    public SkuPickQuantityClickListener(SkuPickDialog skuPickDialog, int type) {
        this.type = type;
        this.dialog = skuPickDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.type != 0) {
            SkuPickDialog skuPickDialog = this.dialog;
            // When canAddMore is false an increment click does nothing.
            if (skuPickDialog.canAddMore) {
                long quantity = skuPickDialog.quantity;
                // Hard cap: once quantity reaches 200 further increments are blocked whatever
                // userLimit is.
                if (quantity >= 200) {
                    skuPickDialog.showToast(new StringBuilder("每个用户限购").append(skuPickDialog.maxQuantity).append("件").toString());
                    return;
                }
                long userLimit = skuPickDialog.userLimit;
                // A userLimit of 0 or below means no per-user limit; e.g. with limit 5 and
                // quantity 5 the toast shows and the count stays 5.
                if (userLimit > 0 && quantity >= userLimit) {
                    skuPickDialog.showToast(skuPickDialog.getString(R.string.goods_detail_sku_picker_advertising_appointment_limit, userLimit));
                    return;
                }
                skuPickDialog.quantity = quantity + 1;
                skuPickDialog.subtractButton.setBackgroundResource(com.belnovia.belnovia.R.drawable.app_goods_detail_sku_pick_puls_cannot_click_bg);
                skuPickDialog.quantityInput.setText(String.valueOf(skuPickDialog.quantity));
                return;
            }
            return;
        }
        SkuPickDialog skuPickDialog = this.dialog;
        // Decrement never goes below 1: 2 becomes 1, then further clicks at 1 are ignored.
        if (skuPickDialog.quantity != 1) {
            skuPickDialog.subtractButton.setBackgroundResource(com.belnovia.belnovia.R.drawable.app_goods_detail_sku_pick_puls_cannot_click_bg);
            long newQuantity = skuPickDialog.quantity - 1;
            skuPickDialog.quantity = newQuantity;
            skuPickDialog.quantityInput.setText(String.valueOf(newQuantity));
        }
    }
}
