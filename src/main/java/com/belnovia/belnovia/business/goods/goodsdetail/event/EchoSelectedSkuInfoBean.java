/*
 * Event payload carrying one selected GoodsDetailBean.CurrGoodsSkuBean plus a groupOne flag. The
 * constructor sets only the sku; groupOne starts false until setGroupOne is called. toString
 * prints only the sku, so the flag never appears in its output.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.event;

import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;

/**
 * <pre>
 *     desc   : 传递sku信息
 * </pre>
 */
public class EchoSelectedSkuInfoBean extends BaseEventBean {

    @Override
    public String toString() {
        return "EchoSelectedSkuInfoBean{" +
                "mSelectedSku=" + mSelectedSku +
                '}';
    }

    private GoodsDetailBean.CurrGoodsSkuBean mSelectedSku;

    /**
     * 是否第一场组
     */
    private boolean groupOne;

    public EchoSelectedSkuInfoBean(GoodsDetailBean.CurrGoodsSkuBean selectedSku) {
        mSelectedSku = selectedSku;
    }

    public GoodsDetailBean.CurrGoodsSkuBean getSelectedSku() {
        return mSelectedSku;
    }

    public boolean isGroupOne() {
        return groupOne;
    }

    public void setGroupOne(boolean groupOne) {
        this.groupOne = groupOne;
    }

    public void setSelectedSku(GoodsDetailBean.CurrGoodsSkuBean selectedSku) {
        mSelectedSku = selectedSku;
    }
}
