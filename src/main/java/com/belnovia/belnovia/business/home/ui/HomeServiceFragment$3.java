/*
 * Observer for logout events that marks the fragment stale and reloads the market tab at once.
 */
package com.belnovia.belnovia.business.home.ui;

import androidx.lifecycle.Observer;

class HomeServiceFragment$3 implements Observer {
    public final HomeServiceFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        HomeServiceFragment homeServiceFragment = this.fragment;
        // The flag stays set, so the next time the fragment becomes user-visible it reloads once
        // more and resets the flag.
        homeServiceFragment.needRefresh = true;
        homeServiceFragment.refreshData();
    }

    public HomeServiceFragment$3(HomeServiceFragment homeServiceFragment) {
        this.fragment = homeServiceFragment;
    }
}
