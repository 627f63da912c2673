/*
 * Event payload wrapping one GoodsDetailBean, passed to the constructor and replaceable through
 * the setter. The field is declared after the constructor and has no initializer, so the
 * constructor's assignment stands.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;

/**
 * <pre>
 *     desc   : sku picker数据变化
 * </pre>
 */
public class TelsaTiaChangeEventBean extends BaseEventBean {

    public TelsaTiaChangeEventBean(GoodsDetailBean goodsDetailBean) {
        mGoodsDetailBean = goodsDetailBean;
    }

    private GoodsDetailBean mGoodsDetailBean;

    public GoodsDetailBean getGoodsDetailBean() {
        return mGoodsDetailBean;
    }

    public void setGoodsDetailBean(GoodsDetailBean goodsDetailBean) {
        mGoodsDetailBean = goodsDetailBean;
    }
}
