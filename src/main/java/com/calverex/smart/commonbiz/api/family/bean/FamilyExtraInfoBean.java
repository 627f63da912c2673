package com.calverex.smart.commonbiz.api.family.bean;

/** Extra information the cloud keeps for a family (home), such as whether it is the default one. */
public class FamilyExtraInfoBean {
    private String defaultHome;

    public String getDefaultHome() {
        return defaultHome;
    }

    public void setDefaultHome(String defaultHome) {
        this.defaultHome = defaultHome;
    }
}
