/*
 * Declares a body view type that inherits all of IGoodsDetailSharePosterBase and adds no members
 * of its own.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.shareposter.body;

import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.IGoodsDetailSharePosterBase;

public interface IBodyView extends IGoodsDetailSharePosterBase {
}
