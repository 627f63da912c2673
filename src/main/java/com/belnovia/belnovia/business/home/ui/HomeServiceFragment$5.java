/*
 * Observer for login-interception jump events that stores a deferred action on the fragment. The
 * login observer runs that action later, and the cancel observer can drop it. Only one action is
 * held, so each newer matching event replaces the earlier one.
 */
package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.login.ActivityJumpEventBean;

class HomeServiceFragment$5 implements Observer {
    public final HomeServiceFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        HomeServiceFragment homeServiceFragment = this.fragment;
        ActivityJumpEventBean activityJumpEventBean = (ActivityJumpEventBean) obj;
        // The null and empty-URL checks short-circuit before the trigger page is read. Only events
        // raised from the "service" page are kept.
        if (activityJumpEventBean != null && !TextUtils.isEmpty(activityJumpEventBean.getUrl()) && activityJumpEventBean.getTriggerPage().equals("service")) {
            homeServiceFragment.pendingLoginAction = new HomeServiceFragment$5$1(this, activityJumpEventBean);
        }
    }

    public HomeServiceFragment$5(HomeServiceFragment homeServiceFragment) {
        this.fragment = homeServiceFragment;
    }
}
