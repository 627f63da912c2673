/*
 * Observer for location-success events that ignores the payload and rewrites the site label from
 * the city stored in shared preferences.
 */
package com.belnovia.belnovia.business.home.ui;

import androidx.lifecycle.Observer;

class HomeServiceFragment$6 implements Observer {
    public final HomeServiceFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        this.fragment.updateSiteText();
    }

    public HomeServiceFragment$6(HomeServiceFragment homeServiceFragment) {
        this.fragment = homeServiceFragment;
    }
}
