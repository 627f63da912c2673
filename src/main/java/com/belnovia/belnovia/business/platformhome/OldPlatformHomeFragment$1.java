/*
 * Login-success callback: once the user finishes logging in, it opens the page at the captured
 * jump event's URL from the fragment's activity, tagging the navigation with the "plat_home"
 * source.
 */
package com.belnovia.belnovia.business.platformhome;

import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.LoginSuccessAction;
import com.belnovia.belnovia.router.ActivityJumpProxy;

class OldPlatformHomeFragment$1 implements LoginSuccessAction {
    public final OldPlatformHomeFragment fragment;
    public final ActivityJumpEventBean bean;

    @Override
    public final void onLoginSuccess() {
        ActivityJumpProxy.startActivityByUrl(fragment.activity, bean.getUrl(), "plat_home");
    }

    public OldPlatformHomeFragment$1(OldPlatformHomeFragment fragment, ActivityJumpEventBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }
}
