/*
 * Observer for login-cancel events that decides whether the fragment's deferred post-login jump
 * should be dropped.
 */
package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.login.LoginActionCancelEventBean;

class HomeServiceFragment$2 implements Observer {
    public final HomeServiceFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        LoginActionCancelEventBean loginActionCancelEventBean = (LoginActionCancelEventBean) obj;
        // A null event keeps the pending action. Otherwise the action is cleared on a quit login,
        // or when the cancel came from any page other than "service". For example, quit false with
        // page "service" keeps it for a later login.
        if (loginActionCancelEventBean != null && (loginActionCancelEventBean.isQuiteLogin() || !TextUtils.equals(loginActionCancelEventBean.getTriggerPage(), "service"))) {
            this.fragment.pendingLoginAction = null;
        }
    }

    public HomeServiceFragment$2(HomeServiceFragment homeServiceFragment) {
        this.fragment = homeServiceFragment;
    }
}
