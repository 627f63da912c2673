// Stand-in for the social auth manager SDK (com.calverex.smart.social.auth.manager, not in the first
// commit): how an Alexa account link goes on: through the Alexa app, or a web page at defaultUrl.
package com.calverex.smart.social.auth.manager.api.bean;

public class AlexaBindResultBean {

    private boolean appAccountLink;
    private String defaultUrl;

    public boolean isAppAccountLink() {
        return appAccountLink;
    }

    public void setAppAccountLink(boolean appAccountLink) {
        this.appAccountLink = appAccountLink;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }
}
