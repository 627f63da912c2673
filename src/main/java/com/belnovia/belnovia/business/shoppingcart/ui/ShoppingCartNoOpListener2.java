package com.belnovia.belnovia.business.shoppingcart.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

/**
 * Both callbacks are empty. The fragment reference is stored but never read here.
 */
class ShoppingCartNoOpListener2 extends ConfirmDialogListener {
    private final ShoppingCartFragment fragment;

    public ShoppingCartNoOpListener2(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelClick() {
    }

    @Override
    public void onConfirmClick() {

    }
}
