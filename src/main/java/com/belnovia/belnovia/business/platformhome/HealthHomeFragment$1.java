/*
 * When today's food recommendations arrive, this observer ends the pull-to-refresh animation,
 * stores the bean on the fragment as todayFoods and passes it to showFoods to render the food
 * pages.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.platformhome.model.HealthFoodsBean;

class HealthHomeFragment$1 implements Observer<HealthFoodsBean> {
    public HealthHomeFragment fragment;

    @Override
    public final void onChanged(HealthFoodsBean data) {
        final HealthHomeFragment healthHomeFragment = this.fragment;
        final HealthFoodsBean it = data;
        healthHomeFragment.refreshLayout.finishRefresh();
        this.fragment.todayFoods = it;
        this.fragment.showFoods(it);

    }
}
