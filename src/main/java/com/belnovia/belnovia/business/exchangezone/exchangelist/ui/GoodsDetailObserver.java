/*
 * Reacts to the goods detail requested by an add-cart tap. It hides the loading indicator, then
 * reports the goods as off shelf when the name is empty. Otherwise it opens a SkuPickDialog for
 * that detail, whose success callback refreshes the cart summary through AddCartSuccessHandler.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui.SkuPickDialog;

class GoodsDetailObserver implements Observer<GoodsDetailBean> {
    private final ExchangeListActivity activity;

    GoodsDetailObserver(ExchangeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(GoodsDetailBean goodsDetailBean) {
        activity.hideCommonLoading();
        // An empty or null goods name is the only case that stops the dialog from opening.
        if (TextUtils.isEmpty(goodsDetailBean.getGoodsName())) {
            activity.showToast("商品已下架");
        } else {
            // A sold-out result shows this toast, and the dialog still opens after it.
            if (goodsDetailBean.getIsSellOut() == 1) {//商品已经售罄
                activity.showToast("商品已售罄");
            }
            //弹窗显示商品规格选择，并加入购物车
            SkuPickDialog dialog = new SkuPickDialog();
            dialog.initGoodsDetail(goodsDetailBean);
            dialog.actionType = -1;
            dialog.addCartSuccessListener = new AddCartSuccessHandler(activity);
            dialog.show(activity.getSupportFragmentManager(), "123");
        }
    }
}
