/*
 * Click handler for a pre-sale goods row that opens the goods detail screen for the bound item's
 * shop goods id, passing an empty activity type.
 */
package com.belnovia.belnovia.business.deposit.ui;

import android.view.View;

import com.belnovia.belnovia.business.goods.goodsdetail.ui.GoodsDetailActivity;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;

public final class DepositGoodsClickListener implements View.OnClickListener {
    /**
     * DepositPreSaleListAdapter passes 0 for the buy button and 1 for the row container.
     */
    public final int type;
    public final HomeCommonMarketBean.ListBean bean;

    public  DepositGoodsClickListener(HomeCommonMarketBean.ListBean listBean,int type) {
        this.bean = listBean;
        this.type=type;

    }

    @Override
    public final void onClick(View view) {
        // Both branches make the same call, so type makes no difference to where a click leads.
        switch (type){
            case 0:
                HomeCommonMarketBean.ListBean pos = bean;
                GoodsDetailActivity.startByActivityType("",pos.getShopGoodsId());
                return;
            default:
                HomeCommonMarketBean.ListBean position = bean;
                GoodsDetailActivity.startByActivityType("", position.getShopGoodsId());
        }
    }
}
