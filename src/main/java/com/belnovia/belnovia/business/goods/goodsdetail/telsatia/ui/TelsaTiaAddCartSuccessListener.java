package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.ui;

/**
 * sku选择弹框，加购商品并添加成功的监听
 */
public interface TelsaTiaAddCartSuccessListener {

    /**
     * 加购商品并添加成功的监听
     *
     * @param skuId skuId
     */
    void onAddCartSuccess(long skuId);

}
