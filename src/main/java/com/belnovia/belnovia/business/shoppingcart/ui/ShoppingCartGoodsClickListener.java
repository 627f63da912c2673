/*
 * Opens the goods detail page for one cart row when it is clicked. The marketing type comes from
 * the bean captured when the listener was made. The goods id is read from the adapter's items at
 * the stored position only when the click happens, so the bean and that position must still
 * describe the same row.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListNewBean;

public final class ShoppingCartGoodsClickListener implements View.OnClickListener {
    public final int type;

    public final ShoppingCartAdapter adapter;

    public final ShoppingCartListNewBean bean;

    public final int position;

    @Override
    public final void onClick(View view) {
        // Every type value, including ones not listed, makes the same call.
        switch (this.type){
            case 0:
                // Throws if the position is past the end of the adapter's current items, for
                // example after rows were removed without rebinding.
                GoodsDetailActivity.startByActivityType(this.bean.getMarketingType(), this.adapter.items.get(this.position).getShopGoodsId());
                break;
            case 1:
                GoodsDetailActivity.startByActivityType(this.bean.getMarketingType(), this.adapter.items.get(this.position).getShopGoodsId());
                break;
            default:
                GoodsDetailActivity.startByActivityType(this.bean.getMarketingType(), this.adapter.items.get(this.position).getShopGoodsId());
        }

    }

    public ShoppingCartGoodsClickListener(ShoppingCartAdapter adapter, ShoppingCartListNewBean bean, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }
}
