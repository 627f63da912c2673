/*
 * Declares a header view type that inherits all of IGoodsDetailSharePosterBase and adds no members
 * of its own.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.shareposter.header;

import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.IGoodsDetailSharePosterBase;

public interface IHeaderView extends IGoodsDetailSharePosterBase {
}
