/*
 * A confirm-dialog listener whose confirm and cancel callbacks both do nothing, so neither button
 * starts any cart action.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogListener;

class ShoppingCartNoOpListener extends ConfirmDialogListener {
    private final ShoppingCartFragment fragment;

    public ShoppingCartNoOpListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmClick() {

    }

    @Override
    public void onCancelClick() {

    }
}
