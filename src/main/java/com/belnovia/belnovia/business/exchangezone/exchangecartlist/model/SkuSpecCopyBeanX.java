package com.belnovia.belnovia.business.exchangezone.exchangecartlist.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * One spec of an invalid cart item's sku: its name and value.
 */
public class SkuSpecCopyBeanX implements INoProguard {

    @JSONField(name = "spec_name")
    private String specName;
    @JSONField(name = "spec_value")
    private String specValue;

    public String getSpecName() { return specName; }
    public void setSpecName(String specName) { this.specName = specName; }
    public String getSpecValue() { return specValue; }
    public void setSpecValue(String specValue) { this.specValue = specValue; }
}
