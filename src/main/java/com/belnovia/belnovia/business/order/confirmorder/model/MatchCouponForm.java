/*
 * Bundles a business id, a freight value and a list of SkuInfoBean entries, which fastjson maps to
 * the keys business_id, freight and sku_info.
 */
package com.belnovia.belnovia.business.order.confirmorder.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

public class MatchCouponForm implements INoProguard {

    @JSONField(name = "business_id")
    private long businessId;
    /**
     * The annotation repeats the field name, so it only pins the key; freight is a String passed
     * on as given.
     */
    @JSONField(name = "freight")
    private String freight;
    @JSONField(name = "sku_info")
    private List<SkuInfoBean> skuInfo;

    public long getBusinessId() {
        return businessId;
    }

    public String getFreight() {
        return freight;
    }

    public List<SkuInfoBean> getSkuInfo() {
        return skuInfo;
    }

    public void setBusinessId(long businessId) {
        this.businessId = businessId;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setSkuInfo(List<SkuInfoBean> skuInfo) {
        this.skuInfo = skuInfo;
    }
}
