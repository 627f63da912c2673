/*
 * Turns a long press on a cart goods row into a call to the adapter's onGoodsLongClick. It passes
 * the bean's cart sequence and the goods id read from the adapter's items at the stored position.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.view.View;

import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListNewBean;

public final class ShoppingCartGoodsLongClickListener implements View.OnLongClickListener {
    public final int type;

    public final ShoppingCartAdapter adapter;

    public final ShoppingCartListNewBean bean;

    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        // All type values make the same call. The position is looked up at press time, so a stale
        // position picks up whatever row now sits there, or throws past the list end.
        switch(this.type){
            case 0:
                this.adapter.onGoodsLongClick(this.bean.getCartSeq(), this.adapter.items.get(this.position).getShopGoodsId());
                break;
            case 1:
                this.adapter.onGoodsLongClick(this.bean.getCartSeq(), this.adapter.items.get(this.position).getShopGoodsId());
                break;
            default:
                this.adapter.onGoodsLongClick(this.bean.getCartSeq(), this.adapter.items.get(this.position).getShopGoodsId());
        }
        // The long click is consumed, so the row's click doesn't open the goods detail as well.
        return true;
    }

    public ShoppingCartGoodsLongClickListener(ShoppingCartAdapter adapter, ShoppingCartListNewBean bean, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }
}
