/*
 * Wraps a SiteBean with a first-item flag and an int status; the constants name the values 1 to 4,
 * and status starts at 0, matching none of them, until it is set.
 */
package com.belnovia.belnovia.business.home.model;

import com.aldetec.hanwei.common.base.INoProguard;

public class SiteLocationBean implements INoProguard {

    public static final int STATUS_ONE = 1;

    public static final int STATUS_TWO = 2;

    public static final int STATUS_THREE = 3;

    public static final int STATUS_FOUR = 4;

    private SiteBean siteBean;
    /**
     * Exposed as isFirst and setFirst, the boolean bean pattern for a property named first.
     */
    private boolean isFirst;

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    private int status;

    public SiteBean getSiteBean() {
        return siteBean;
    }

    public void setSiteBean(SiteBean siteBean) {
        this.siteBean = siteBean;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
