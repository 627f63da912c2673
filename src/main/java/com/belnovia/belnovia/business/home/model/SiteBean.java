/*
 * Site and city details read from JSON by fastjson, with snake_case keys mapped through JSONField
 * and plain getters and setters; the ids are ints except orgId, which is a String.
 */
package com.belnovia.belnovia.business.home.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

public class SiteBean implements INoProguard {

    @JSONField(name = "city_id")
    private int cityId;
    /**
     * Has no JSONField name, unlike its neighbours, so no snake_case key is mapped to it
     * explicitly.
     */
    private String cityName;
    @JSONField(name = "org_id")
    private String orgId;
    @JSONField(name = "org_secret")
    private String orgSecret;
    @JSONField(name = "site_id")
    private int siteId;
    @JSONField(name = "site_name")
    private String siteName;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getOrgSecret() {
        return orgSecret;
    }

    public void setOrgSecret(String orgSecret) {
        this.orgSecret = orgSecret;
    }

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
