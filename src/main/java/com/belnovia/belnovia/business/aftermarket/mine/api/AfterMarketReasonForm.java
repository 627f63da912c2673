/*
 * Request body for the after-sale reason list, sent as owner_site_id and parent_code.
 */
package com.belnovia.belnovia.business.aftermarket.mine.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class AfterMarketReasonForm implements INoProguard {

    /**
     * owner_site_id : 0
     * parent_code : 0
     */

    @JSONField(name = "owner_site_id")
    private int ownerSiteId;
    /**
     * parent_code is sent as a string, while ownerSiteId is an int that stays 0 when never set.
     */
    @JSONField(name = "parent_code")
    private String parentCode;

    public int getOwnerSiteId() {
        return ownerSiteId;
    }

    public void setOwnerSiteId(int ownerSiteId) {
        this.ownerSiteId = ownerSiteId;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }
}
