package com.belnovia.belnovia.business.goods.goodsdetail.shareposter;

/**
 * Description: 商品详情 分享海报基础
 */
public interface IGoodsDetailSharePosterBase {
}
