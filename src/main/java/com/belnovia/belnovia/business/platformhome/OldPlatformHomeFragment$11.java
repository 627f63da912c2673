/*
 * Routes a marketing-module request to the loader that the module type needs, passing along the
 * module's position so the matching result can be tied back to its row.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.home.model.HomeDetailMarketingBean;

class OldPlatformHomeFragment$11 implements Observer<HomeDetailMarketingBean> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(HomeDetailMarketingBean data) {
        // Types outside 1 to 4 match no case and send no request. Type 3 sends two requests, one
        // for today's list and one for tomorrow's.
        switch (data.getType()) {
            case 1:
                //如果是基础体检报告
                fragment.healthViewModel.loadRecordDetail(data.getPosition());
                break;
            case 2://如果是减脂报告
                fragment.healthViewModel.loadReduceFatInfo(data.getPosition());
                break;
            case 3:
                //如果是饮食记录_今日必吃和明日预告
                fragment.homeViewModel.fetchHealthFoods(data.getPosition(), "today");
                fragment.homeViewModel.fetchHealthFoods(data.getPosition(), "tomorrow");
                break;
            case 4:
                //社区
                fragment.homeViewModel.fetchCommunityList(data.getPosition());
                break;
        }
    }

    public OldPlatformHomeFragment$11(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
