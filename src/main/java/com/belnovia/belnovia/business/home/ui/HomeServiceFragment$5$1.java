/*
 * Deferred action built by the jump-proxy observer; once login succeeds it opens the URL carried
 * by the captured jump event and tags the jump with "service" as its source.
 */
package com.belnovia.belnovia.business.home.ui;

import com.belnovia.belnovia.business.login.ActivityJumpEventBean;
import com.belnovia.belnovia.business.login.LoginSuccessAction;
import com.belnovia.belnovia.router.ActivityJumpProxy;

class HomeServiceFragment$5$1 implements LoginSuccessAction {

    public final HomeServiceFragment$5 outer;
    public final ActivityJumpEventBean bean;

    public HomeServiceFragment$5$1(HomeServiceFragment$5 homeServiceFragment$5, ActivityJumpEventBean activityJumpEventBean) {
        outer = homeServiceFragment$5;
        bean = activityJumpEventBean;
    }

    @Override
    public void onLoginSuccess() {
        // The activity is read from the fragment when login completes, not when the action was
        // created.
        ActivityJumpProxy.startActivityByUrl(outer.fragment.activity, bean.getUrl(), "service");
    }
}
