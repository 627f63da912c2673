/*
 * Parent interface whose nested GoodsStatus annotation marks goods-status int parameters.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.provider;

public interface BaseGoodsDetailActivityType {

    @interface GoodsStatus {
    }

}
