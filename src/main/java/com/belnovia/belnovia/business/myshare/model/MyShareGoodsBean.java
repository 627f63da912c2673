/*
 * In-memory holder that pairs a shared item's share data with its goods detail and a boolean
 * status. It has no JSONField annotations, so it is filled by code rather than mapped from a
 * specific response.
 */
package com.belnovia.belnovia.business.myshare.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.goods.goodsdetail.model.GoodsDetailBean;
import com.belnovia.belnovia.common.share.model.CommonShareBean;

/**
 * 我的分享专用的 bean 对象
 */
public class MyShareGoodsBean implements INoProguard {

    /**
     * 商品的分享对象
     */
    private CommonShareBean commonShareBean;

    /**
     * 商品的详情对象
     */
    private GoodsDetailBean goodsDetailBean;

    /**
     * 是否正常
     */
    private boolean isNormal;

    public CommonShareBean getCommonShareBean() {
        return commonShareBean;
    }

    public GoodsDetailBean getGoodsDetailBean() {
        return goodsDetailBean;
    }

    public boolean isNormal() {
        return isNormal;
    }

    public void setCommonShareBean(CommonShareBean commonShareBean) {
        this.commonShareBean = commonShareBean;
    }

    public void setGoodsDetailBean(GoodsDetailBean goodsDetailBean) {
        this.goodsDetailBean = goodsDetailBean;
    }

    /**
     * The parameter is named normal but assigns isNormal; together with isNormal() this makes
     * bean-style tools see a property called normal.
     */
    public void setNormal(boolean normal) {
        isNormal = normal;
    }
}
