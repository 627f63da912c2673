// Stand-in for the social login module's data (com.calverex.smart.social.utils, not in the first
// commit): the social sign-ins offered in a region. No social login plugin is here, so none is offered.
package com.calverex.smart.social.utils;

import com.calverex.smart.social.utils.beans.SocialBean;

import java.util.ArrayList;
import java.util.List;

public final class SocialDataUtils {

    private SocialDataUtils() {
    }

    public static List<SocialBean> initSocialLogin(boolean isChina) {
        return new ArrayList<>();
    }
}
