/*
 * Observes the other-day healthy-food data and stores it in the fragment's second health-foods
 * field. It is the counterpart of the today observer, so each observer can see the other's latest
 * value.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;

class OldPlatformHomeFragment$15 implements Observer<HealthFoodsBean> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(HealthFoodsBean data) {
        fragment.healthFoodsSecond = data;
        if (data != null && fragment.healthFoodsFirst != null) {
            fragment.healthFoodsFirst.getPosition();
        }
    }

    public OldPlatformHomeFragment$15(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
