// Stand-in for the social login module's data (com.calverex.smart.social.utils, not in the first
// commit): one social sign-in, by its tag (e.g. "social_wechat").
package com.calverex.smart.social.utils.beans;

public class SocialBean {

    private final String tag;

    public SocialBean(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
