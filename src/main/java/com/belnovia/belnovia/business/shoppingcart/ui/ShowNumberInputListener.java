/*
 * Opens CommonInputNumberDialog when a row's count is tapped. The current count and the row's
 * maximum go in as arguments. A new NumberChangeListener built from the same row data handles the
 * confirmed value and forwards it to the adapter's changeCountListener.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.os.Bundle;

import com.belnovia.belnovia.widget.dialog.CommonInputNumberDialog;

/**
 * 显示数字键盘点击监听
 */
public final class ShowNumberInputListener implements ShoppingCartNumberController.OnClickCountListener {
    public final ShoppingCartAdapter adapter;
    public final ShoppingCartNumberController numberController;
    /**
     * Passed to the dialog as max_number_key. Any limit on input is applied inside the dialog.
     */
    public final int maxNumber;
    public final String goodsId;
    public final int position;
    public final int shopPosition;

    public ShowNumberInputListener(ShoppingCartAdapter adapter,
                                   ShoppingCartNumberController numberController,
                                   int maxNumber, String goodsId, int position, int shopPosition) {
        this.adapter = adapter;
        this.numberController = numberController;
        this.maxNumber = maxNumber;
        this.goodsId = goodsId;
        this.position = position;
        this.shopPosition = shopPosition;
    }

    @Override
    public final void onCountClick(int count) {
        CommonInputNumberDialog dialog = new CommonInputNumberDialog();
        Bundle bundle = new Bundle();
        // The count is passed as text under current_number_key.
        bundle.putString("current_number_key", String.valueOf(count));
        bundle.putInt("max_number_key", maxNumber);
        dialog.setArguments(bundle);
        dialog.onClickConfirmListener = new NumberChangeListener(adapter, numberController, goodsId, position, shopPosition);
        // Shown through the adapter activity's fragment manager with an empty tag.
        dialog.show(adapter.activity.getSupportFragmentManager(), "");
    }
}
