package com.belnovia.belnovia.business.presale.model;

import com.aldetec.hanwei.common.base.INoProguard;
import com.syverio.networklib.entity.GeneralEntity;

import java.util.List;

/**
 * The whole reply of the presale list call: code, msg and one page of presale goods.
 */
public class FullPreSaleListBean extends GeneralEntity<PreSaleListBean> implements INoProguard {

    /**
     * The goods of this page, or null when the reply carries none.
     */
    public List<PreSaleListBean.PreSaleGoodsBean> getPageData() {
        return data == null ? null : data.getList();
    }
}
