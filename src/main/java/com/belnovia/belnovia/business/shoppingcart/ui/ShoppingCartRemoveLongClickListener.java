package com.belnovia.belnovia.business.shoppingcart.ui;

import android.view.View;

/**
 * Passes the cart sequence of the row at position, read at click time, to the adapter's removal
 * handler.
 */
public final class ShoppingCartRemoveLongClickListener implements View.OnLongClickListener {
    public final ShoppingCartAdapter adapter;

    public final int position;

    public ShoppingCartRemoveLongClickListener(ShoppingCartAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.adapter.onRemoveLongClick(this.adapter.items.get(this.position).getCartSeq(), -1L);
        // True consumes the long click, so the row's click doesn't fire as well.
        return true;
    }
}
