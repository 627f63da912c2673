/*
 * Request body for the region-list call: fastjson serializes its one id as parent_area_id, the
 * area whose child regions are requested.
 */
package com.belnovia.belnovia.widget.addresspicker.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Describe: 获取地址数据请求表单
 */
public class AddressDataRequestForm implements INoProguard {
    @JSONField(name = "parent_area_id")
    private long parentAreaId;

    public long getParentAreaId() {
        return parentAreaId;
    }

    public void setParentAreaId(long parentAreaId) {
        this.parentAreaId = parentAreaId;
    }
}
