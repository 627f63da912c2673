package com.belnovia.belnovia.business.goods.goodsdetail.shareposter;

import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.body.IBodyView;
import com.belnovia.belnovia.business.goods.goodsdetail.shareposter.header.IHeaderView;

/**
 * Description:商品详情 分享海报 类型 回调接口
 */
public interface IGoodsDetailShareProvider extends IHeaderView, IBodyView,IGoodsDetailSharePosterBase {
}
