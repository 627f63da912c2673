/*
 * Toggles the selection of a whole shop group in the cart. It builds a comma-separated list of
 * cart sequences from the row at position and the following goods rows of the same shop. It
 * reports that list to the adapter's select listener with action 1 if the row was selected when
 * bound, or 0 if not, together with the holder's title select icon.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.text.TextUtils;
import android.view.View;

import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListNewBean;

import java.util.List;

public final class ShoppingCartSelectClickListener implements View.OnClickListener {
    public final ShoppingCartAdapter adapter;

    public final int position;

    public final boolean selected;

    public final ShoppingCartAdapter.ShoppingCartViewHolder holder;

    @Override
    public final void onClick(View view) {
        List<ShoppingCartListNewBean> list = adapter.items;
        String cartSeq;
        // A null list, an out-of-range position or an empty cart sequence on this row leaves
        // cartSeq empty, and the listener is still called with it.
        if (list != null && list.size() > position && !TextUtils.isEmpty(adapter.items.get(position).getCartSeq())) {
            ShoppingCartListNewBean shopBean = adapter.items.get(position);
            cartSeq = shopBean.getCartSeq();
            // join the cart sequences of the following goods items of the same shop
            int i = position;
            // Rows whose item type isn't 2 are passed over without ending the walk. The first
            // type-2 row of another shop ends it. For example, rows with sequences 1 (shop A), 2
            // (shop A, type 2), 3 (shop A, type 2) and 4 (shop B, type 2) give "1,2,3" from
            // position 0.
            while (true) {
                i++;
                if (i >= adapter.items.size()) {
                    break;
                }
                ShoppingCartListNewBean itemBean = adapter.items.get(i);
                if (itemBean.getItemType() == 2) {
                    if (shopBean.getShopId() == itemBean.getShopId()) {
                        cartSeq = cartSeq + "," + itemBean.getCartSeq();
                        continue;
                    }
                    break;
                }
            }
        } else {
            cartSeq = "";
        }

        ShoppingCartAdapter.OnSelectListener listener;
        // A currently selected row reports action 1 (cancel) and an unselected one reports 0
        // (select). Nothing happens when no listener is set.
        if (selected) {
            listener = adapter.selectListener;
            if (listener != null) {
                listener.onSelect(1, cartSeq, holder.titleSelectIcon);
            }
        } else {
            listener = adapter.selectListener;
            if (listener != null) {
                listener.onSelect(0, cartSeq, holder.titleSelectIcon);
            }
        }

    }

    public ShoppingCartSelectClickListener(ShoppingCartAdapter adapter, int position, boolean selected,
                                           ShoppingCartAdapter.ShoppingCartViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.selected = selected;
        this.holder = holder;
    }
}
