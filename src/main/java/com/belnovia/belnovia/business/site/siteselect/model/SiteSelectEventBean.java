package com.belnovia.belnovia.business.site.siteselect.model;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * 服务网点切换事件（event_bus_site_select）：新网点的 id 和名称
 */
public class SiteSelectEventBean implements INoProguard {

    private int siteId;

    private String siteName;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
