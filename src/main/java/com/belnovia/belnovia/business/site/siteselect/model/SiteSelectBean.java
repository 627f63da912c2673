/*
 * Response body of the site list request, mapped by fastjson: one default site plus groups of
 * sites, each group keyed by a first letter. JSONField names bind the snake_case server keys to
 * the Java fields, and the default site and the grouped sites use the same five keys.
 * SiteListAssemblyBean holds the same site values in a flat form with a row type added.
 */
package com.belnovia.belnovia.business.site.siteselect.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.aldetec.hanwei.common.base.INoProguard;

import java.util.List;

/**
 * <br> ClassName:   SiteSelectBean
 * <br> Description: 站点Bean
 */
public class SiteSelectBean implements INoProguard {

    /**
     * "default" is a Java keyword, so the JSON key is bound to a field with another name.
     */
    @JSONField(name = "default")
    private DefaultSiteBean defaultSiteBean;

    /**
     * Letter groups in server order; fastjson leaves this null when the key is absent.
     */
    @JSONField(name = "list")
    private List<ListBean> list;

    public DefaultSiteBean getDefaultSiteBean() {
        return defaultSiteBean;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setDefaultSiteBean(DefaultSiteBean defaultSiteBean) {
        this.defaultSiteBean = defaultSiteBean;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Site the server marks as default; it has the same keys as SiteBean but is a separate class.
     */
    public static class DefaultSiteBean implements INoProguard {

        @JSONField(name = "site_id")
        private int siteId;

        @JSONField(name = "site_name")
        private String siteName;

        /**
         * The server key is site_loca, without a trailing l; changing the annotation text would
         * stop this value from binding.
         */
        @JSONField(name = "site_loca")
        private String siteLocal;

        /**
         * SiteListAssemblyBean carries the same org id and secret strings, which the activity
         * passes to SiteUtil.selectSite.
         */
        @JSONField(name = "org_id")
        private String orgId;

        @JSONField(name = "org_secret")
        private String orgSecret;

        public int getSiteId() {
            return siteId;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getSiteLocal() {
            return siteLocal;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public void setSiteName(String siteName) {
            this.siteName = siteName;
        }

        public void setSiteLocal(String siteLocal) {
            this.siteLocal = siteLocal;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgSecret() {
            return orgSecret;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgSecret(String orgSecret) {
            this.orgSecret = orgSecret;
        }
    }

    /**
     * One letter group: the letter and the sites listed under it.
     */
    public static class ListBean implements INoProguard {

        /**
         * These two fields have no JSONField, so fastjson matches the keys letter and site by
         * field and accessor names.
         */
        private String letter;

        private List<SiteBean> site;

        public String getLetter() {
            return letter;
        }

        public List<SiteBean> getSite() {
            return site;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public void setSite(List<SiteBean> site) {
            this.site = site;
        }

        /**
         * A selectable site inside a group; its keys match DefaultSiteBean.
         */
        public static class SiteBean implements INoProguard {

            /**
             * Kept as an int, so a missing site_id key reads 0, the value the activity treats as
             * the default site.
             */
            @JSONField(name = "site_id")
            private int siteId;

            @JSONField(name = "site_name")
            private String siteName;

            @JSONField(name = "site_loca")
            private String siteLocal;

            @JSONField(name = "org_id")
            private String orgId;

            @JSONField(name = "org_secret")
            private String orgSecret;

            public int getSiteId() {
                return siteId;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getSiteLocal() {
                return siteLocal;
            }

            public void setSiteId(int siteId) {
                this.siteId = siteId;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public void setSiteLocal(String siteLocal) {
                this.siteLocal = siteLocal;
            }

            public String getOrgId() {
                return orgId;
            }

            public String getOrgSecret() {
                return orgSecret;
            }

            public void setOrgId(String orgId) {
                this.orgId = orgId;
            }

            public void setOrgSecret(String orgSecret) {
                this.orgSecret = orgSecret;
            }
        }
    }

}
