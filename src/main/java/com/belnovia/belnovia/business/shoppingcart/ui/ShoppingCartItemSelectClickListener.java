/*
 * Toggles the selection of a single goods row in the cart by passing the bean's cart sequence and
 * the holder's goodsSelect view to the adapter's select listener. The selected flag is fixed when
 * the listener is created. After the selection changes, the row must be rebound with a new
 * listener, or the next click reports the old action.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.view.View;

import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListNewBean;

public final class ShoppingCartItemSelectClickListener implements View.OnClickListener {
    public final ShoppingCartAdapter adapter;

    public final ShoppingCartListNewBean bean;

    public final boolean selected;

    public final ShoppingCartAdapter.ShoppingCartViewHolder holder;

    @Override
    public final void onClick(View view) {
        // The cart sequence comes from the bean captured at bind time and is not looked up by
        // position.
        String cartSeq = bean.getCartSeq();
        bean.getValidIndex();
        bean.getGoodsIndex();
        ShoppingCartAdapter.OnSelectListener listener;
        // Currently selected reports action 1 (cancel), otherwise 0 (select). Nothing happens when
        // no listener is set.
        if (selected) {
            listener = adapter.selectListener;
            if (listener != null) {
                listener.onSelect(1, cartSeq, holder.goodsSelect);
            }
        } else {
            listener = adapter.selectListener;
            if (listener != null) {
                listener.onSelect(0, cartSeq, holder.goodsSelect);
            }
        }

    }

    public ShoppingCartItemSelectClickListener(ShoppingCartAdapter adapter, ShoppingCartListNewBean bean, boolean selected,
                                               ShoppingCartAdapter.ShoppingCartViewHolder holder) {
        this.adapter = adapter;
        this.bean = bean;
        this.selected = selected;
        this.holder = holder;
    }
}
