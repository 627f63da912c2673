/*
 * Observes today's healthy-food data and stores the latest value, null included, in the fragment's
 * first health-foods field, where the observer for the other day's data can read it.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;

class OldPlatformHomeFragment$14 implements Observer<HealthFoodsBean> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(HealthFoodsBean data) {
        fragment.healthFoodsFirst = data;
        if (fragment.healthFoodsSecond != null && data != null) {
            data.getPosition();
        }
    }

    public OldPlatformHomeFragment$14(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
