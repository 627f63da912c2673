/*
 * Handles clicks on a cart row's marketing entry. Type 0 opens the goods detail for the bean's
 * marketing type and goods id. Any other type routes to the search result view with model 1. As
 * extras it passes the promotion type, marketing id and code, whether the full-gift condition is
 * met, and the coupon and full-gift lists.
 */
package com.belnovia.belnovia.business.shoppingcart.ui;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.shoppingcart.model.ShoppingCartListNewBean;

public final class ShoppingCartMarketingClickListener implements View.OnClickListener {
    public final int type;
    public final ShoppingCartListNewBean bean;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GoodsDetailActivity.startByActivityType(bean.getMarketingType(), bean.getShopGoodsId());
                break;
            default:
                // Every extra is taken from the bean held since the listener was created.
                com.calverex.smart.android.common.scanhelper.RouteHelper.postcard("/view/searchResult", "search_result_model", 1)
                        .withString("promotions_type", bean.getMarketingType()).withLong("marking_id", bean.getMarketingId())
                        .withString("promotions_id", bean.getMarketingCode()).withInt("full_gift_meet", bean.getIsMeet())
                        .withParcelableArrayList("full_gift_coupons", bean.getCouponList()).withParcelableArrayList("full_gift_goods", bean.getFullGiftList())
                        .navigation();
        }
    }

    public ShoppingCartMarketingClickListener(ShoppingCartListNewBean bean, int type) {
        this.type = type;
        this.bean = bean;
    }
}
