/*
 * Handles clicks in the invalid-goods part of the cart. Type 0 opens the goods detail page with
 * the marketing type and goods id of the row at the stored position. Every other type shows a
 * confirm dialog whose confirm listener is a ClearInvalidConfirmListener holding that row's
 * invalid cart sequences and goods ids.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.view.View;

import com.aldetec.hanwei.common.widgets.confirmdialog.ConfirmDialogFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;

public final class ShoppingCartInvalidClickListener implements View.OnClickListener {
    public final int type;

    public final ShoppingCartAdapter adapter;

    public final int position;

    @Override
    public final void onClick(View view) {
        switch(this.type){
            case 0:
                GoodsDetailActivity.startByActivityType(this.adapter.items.get(this.position).getMarketingType(), this.adapter.items.get(this.position).getShopGoodsId());
                break;
            default:
                // Both strings are read before the dialog is shown, so the confirm listener keeps
                // this row's values even if the adapter's list changes while the dialog is open.
                String cartSeqs = this.adapter.items.get(this.position).getInvalidCartSeq();
                String shopGoodsIds = this.adapter.items.get(this.position).getInvalidShopGoodsId();
                ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(this.adapter.activity.getString(R.string.shopping_cart_confirm_clear_invalid), this.adapter.activity.getString(R.string.shopping_cart_bottom_join_collect));
                fragment.onConfirmClickListener = new ClearInvalidConfirmListener(this.adapter, cartSeqs, shopGoodsIds);
                fragment.show(this.adapter.activity.getSupportFragmentManager(), "");
        }

    }

    public ShoppingCartInvalidClickListener(ShoppingCartAdapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }
}
