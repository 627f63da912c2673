package com.belnovia.belnovia.business.login;

import com.aldetec.hanwei.common.base.INoProguard;

/**
 * Plain holder of a trigger page name and a URL, both null until set.
 */
public class ActivityJumpEventBean implements INoProguard{
    private String triggerPage;

    public String getTriggerPage() {
        return triggerPage;
    }

    public void setTriggerPage(String triggerPage) {
        this.triggerPage = triggerPage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;
}
