/*
 * When tomorrow's food recommendations arrive, this observer only stores the bean on the fragment
 * as tomorrowFoods. It does not touch the refresh indicator or the food pages.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;

class HealthHomeFragment$2 implements Observer<HealthFoodsBean> {
    public HealthHomeFragment fragment;

    @Override
    public final void onChanged(HealthFoodsBean data) {
        final HealthHomeFragment healthHomeFragment = this.fragment;
        final HealthFoodsBean it = data;
        healthHomeFragment.tomorrowFoods = it;
    }
}
