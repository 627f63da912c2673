/*
 * Abstract base for goods detail property fragments. It holds the goods data, event center and
 * type provider that subclasses share, and adds no behavior to BaseFragment.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.property.ui;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.business.goods.goodsdetail.event.GoodsDetailEventCenter;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.business.goods.goodsdetail.provider.GoodsDetailTypeProvider;

/**
 * @Description 商品详情属性类的Fragment基类
 */
public abstract class GoodsDetailProperBaseFragment extends BaseFragment {
    /**
     * 商品详情信息
     */
    public GoodsDetailBean goodsDetailBean;
    public GoodsDetailEventCenter eventCenter;
    public GoodsDetailTypeProvider typeProvider;
}
