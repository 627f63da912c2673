// Stand-in for the social login module's plugin manager (com.calverex.smart.socialloginmanager, not in
// the first commit). No social login plugin is here: there is no WeChat login to hand out.
package com.calverex.smart.socialloginmanager;

import com.calverex.smart.sociallogin_api.IThingWechatLogin;

public final class SocialLoginPluginManager {

    private SocialLoginPluginManager() {
    }

    public static IThingWechatLogin getWechatLoginInstance() {
        return null;
    }
}
