/*
 * Request body for the express company list, holding a search keyword and the site id.
 */
package com.belnovia.belnovia.business.aftermarket.mine.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class ExpressListForm implements INoProguard {

    /**
     * keyword : 中通快递
     * owner_site_id : 1
     */

    private String keyword;
    /**
     * owner_site_id is a String here, while AfterMarketReasonForm sends the same key as an int.
     */
    @JSONField(name = "owner_site_id")
    private String ownerSiteId;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getOwnerSiteId() {
        return ownerSiteId;
    }

    public void setOwnerSiteId(String ownerSiteId) {
        this.ownerSiteId = ownerSiteId;
    }
}
