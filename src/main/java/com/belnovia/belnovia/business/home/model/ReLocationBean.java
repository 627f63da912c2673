package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

/**
 * The site found for a location: whether the location lies in a served area, and the site.
 */
public class ReLocationBean implements INoProguard {

    private boolean scope;
    @JSONField(name = "site_id")
    private int siteId;
    @JSONField(name = "site")
    private SiteBean siteBean;

    public boolean isScope() {
        return scope;
    }

    public void setScope(boolean scope) {
        this.scope = scope;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public SiteBean getSiteBean() {
        return siteBean;
    }

    public void setSiteBean(SiteBean siteBean) {
        this.siteBean = siteBean;
    }
}
