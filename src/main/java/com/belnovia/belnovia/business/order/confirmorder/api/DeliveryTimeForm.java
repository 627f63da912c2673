/*
 * Request body for OrderConfirmApi.queryDeliveryTime. Its single id is written by fastjson under
 * owner_site_id and is sent as 0 if never set.
 */
package com.belnovia.belnovia.business.order.confirmorder.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class DeliveryTimeForm implements INoProguard {

    @JSONField(name = "owner_site_id")
    private long ownerSiteId;

    public long getOwnerSiteId() {
        return ownerSiteId;
    }

    public void setOwnerSiteId(long ownerSiteId) {
        this.ownerSiteId = ownerSiteId;
    }
}
