/*
 * Forwards the two buttons of the clear-invalid-goods confirm dialog to listeners held by a
 * ShoppingCartAdapter, passing along the cart sequence and shop goods id captured at construction.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

/**
 * 清空失效商品确认弹窗的回调
 */
class ClearInvalidConfirmListener extends ConfirmDialogListener {
    private final String allCartSeq;
    private final String allShopGoodsId;
    private final ShoppingCartAdapter adapter;

    ClearInvalidConfirmListener(ShoppingCartAdapter adapter, String cartSeq, String shopGoodsId) {
        this.adapter = adapter;
        this.allCartSeq = cartSeq;
        this.allShopGoodsId = shopGoodsId;
    }

    /**
     * Cancel does more than dismiss: it hands both ids to the adapter's collect listener, and does
     * nothing when none is set.
     */
    @Override
    public void onCancelClick() {
        if (adapter.collectListener != null) {
            adapter.collectListener.onCollect(allCartSeq, allShopGoodsId);
        }
    }

    @Override
    public void onConfirmClick() {
        if (adapter.clearInvalidListener != null) {
            adapter.clearInvalidListener.onClearInvalid(allCartSeq);
        }
    }
}
