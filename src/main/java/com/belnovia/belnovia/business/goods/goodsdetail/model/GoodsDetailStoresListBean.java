/*
 * Pairs a StoreListBean.ListBean with a type flag, TYPE_PROVINCE (1) or TYPE_CITY (2), so a single
 * list can carry entries of both kinds.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.belnovia.belnovia.business.order.confirmorder.model.StoreListBean;

public class GoodsDetailStoresListBean implements INoProguard {

    public static final int TYPE_PROVINCE = 1;

    public static final int TYPE_CITY = 2;
    /**
     * 省市
     */
    private int type;
    /**
     * 列表实体
     */
    private StoreListBean.ListBean bean;

    public StoreListBean.ListBean getBean() {
        return bean;
    }

    public void setBean(StoreListBean.ListBean bean) {
        this.bean = bean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
