/*
 * Observer for login events that first runs any jump deferred by the jump-proxy observer, then
 * marks the data stale and reloads it, as the logout observer does.
 */
package com.belnovia.belnovia.business.home.ui;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.login.LoginEventBusBean;

class HomeServiceFragment$4 implements Observer {
    public final HomeServiceFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        HomeServiceFragment homeServiceFragment = this.fragment;
        LoginEventBusBean loginEventBusBean = (LoginEventBusBean) obj;
        if (homeServiceFragment.pendingLoginAction != null) {
            homeServiceFragment.pendingLoginAction.onLoginSuccess();
            // Cleared after running so one login fires the deferred jump once. If onLoginSuccess
            // throws, the action stays pending.
            homeServiceFragment.pendingLoginAction = null;
        }
        homeServiceFragment.needRefresh = true;
        homeServiceFragment.refreshData();
    }

    public HomeServiceFragment$4(HomeServiceFragment homeServiceFragment) {
        this.fragment = homeServiceFragment;
    }
}
