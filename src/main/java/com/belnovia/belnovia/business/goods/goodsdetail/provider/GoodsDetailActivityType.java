/*
 * Adds nothing to BaseGoodsDetailActivityType; GoodsDetailTypeProvider implements it.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.provider;

public interface GoodsDetailActivityType extends BaseGoodsDetailActivityType {

}
