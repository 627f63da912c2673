/*
 * Turns a cart row's minus and plus taps, and the number confirmed in the input dialog, into a
 * requested quantity for that row's goodsId. Each event reads adapter.changeCountListener at that
 * moment, so a listener set after construction is still used, and nothing happens while it is
 * null.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.text.TextUtils;

import com.belnovia.belnovia.widget.dialog.CommonInputNumberDialog;

/**
 * 购物车数量加减点击监听
 */
public final class NumberChangeListener
        implements ShoppingCartNumberController.OnClickCutListener, ShoppingCartNumberController.OnClickAddListener, CommonInputNumberDialog.OnClickConfirmListener {
    public final ShoppingCartAdapter adapter;
    public final ShoppingCartNumberController numberController;
    public final String goodsId;
    public final int position;
    public final int shopPosition;

    public NumberChangeListener(ShoppingCartAdapter adapter,
                                ShoppingCartNumberController numberController,
                                String goodsId,
                                int position, int shopPosition) {
        this.adapter = adapter;
        this.numberController = numberController;
        this.goodsId = goodsId;
        this.position = position;
        this.shopPosition = shopPosition;
    }

    @Override
    public final void onCut(int count) {
        ShoppingCartAdapter.OnChangeCountListener listener = adapter.changeCountListener;
        if (listener != null) {
            // The request is one below the shown count, with no bound applied here: count 3
            // requests 2, and count 1 requests 0.
            listener.onChangeCount(count - 1, goodsId);
        }
    }

    @Override
    public final void onAdd(int count) {
        ShoppingCartAdapter.OnChangeCountListener listener = adapter.changeCountListener;
        if (listener != null) {
            // The request is one above the shown count, so count 3 requests 4. No maximum is
            // checked here.
            listener.onChangeCount(count + 1, goodsId);
        }
    }

    @Override
    public final void onConfirm(String number) {
        // 输入为空或为0时不修改数量
        if (!TextUtils.isEmpty(number) && Integer.parseInt(number) != 0) {
            ShoppingCartAdapter.OnChangeCountListener listener = adapter.changeCountListener;
            if (listener != null) {
                // The text is parsed again, so input "007" requests 7. Text that is not a whole
                // number makes parseInt throw NumberFormatException. A negative number passes the
                // zero check and is forwarded.
                listener.onChangeCount(Integer.parseInt(number), goodsId);
            }
        }
    }
}
