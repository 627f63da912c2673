/*
 * Callback that reports a SKU change, whether the choice is complete, and the goods detail.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;

/**
 * sku选择器改变列表
 */
public interface TelsaTiaChangeListener {

    void onSkuChanged(boolean complete, GoodsDetailBean goodsDetail);
}
