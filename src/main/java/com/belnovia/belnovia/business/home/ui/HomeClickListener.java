/*
 * Handles taps on the home screen, with the branch chosen by the type code fixed at construction:
 * 0 runs action 17 behind the tourist login check, 1 opens the member code web page, and any other
 * value asks the home view model for a location with the fragment passed in.
 */
package com.belnovia.belnovia.business.home.ui;

import android.view.View;

import com.belnovia.belnovia.business.login.TouristLoginEventKey;
import com.belnovia.belnovia.web.H5Path;
import com.belnovia.belnovia.web.WebActivityJumpProxy;

import app.bargain.listeners.ActionDispatcher;

public final class HomeClickListener implements View.OnClickListener {

    public final int type;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int type) {
        this.type = type;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                HomeFragment homeFragment = this.fragment;
                // Each tap overwrites pendingLoginAction with the newly returned value, so only
                // the latest one is kept on the fragment.
                homeFragment.pendingLoginAction = TouristLoginEventKey.runWhenLoggedIn(homeFragment.activity, "home", ActionDispatcher.ACTION_17);
                return;
            case 1:
                HomeFragment homeFragment2 = this.fragment;
                WebActivityJumpProxy.jump(homeFragment2.activity, H5Path.memberCodeUrl);
                return;
            default:
                HomeFragment homeFragment3 = this.fragment;
                homeFragment3.homeViewModel.requestLocation(homeFragment3);
                return;
        }
    }
}
