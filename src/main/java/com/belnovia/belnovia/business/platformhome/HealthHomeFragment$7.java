/*
 * When the banner list arrives, this observer feeds each item's icon to the health banner in list
 * order. It then installs a click listener that is bound to the same list, so a click position
 * finds the matching item.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

class HealthHomeFragment$7 implements Observer<List<HomeBannerBean.ListBean>> {
    public HealthHomeFragment fragment;

    @Override
    public final void onChanged(List<HomeBannerBean.ListBean> it) {
        final HealthHomeFragment healthHomeFragment = this.fragment;
        final List<HomeBannerBean.ListBean> homeBannerBeans = it;
        // A null list clears the banner through ShareItemClickHandler and stops here, leaving no
        // new click listener.
        if (homeBannerBeans == null) {
            ShareItemClickHandler.clearBanner(healthHomeFragment.healthBanner);
            return;
        }
        ArrayList bannerImages = new ArrayList<>();
        for (HomeBannerBean.ListBean item : homeBannerBeans) {
            bannerImages.add(item.getIcon());
        }
        healthHomeFragment.healthBanner.update(bannerImages);
        // For an empty list, the banner is updated but keeps its previous offscreen limit and
        // click listener. Otherwise the offscreen limit is set to the banner count.
        if (bannerImages.size() != 0) {
            healthHomeFragment.healthBanner.setOffscreenPageLimit(bannerImages.size());
            healthHomeFragment.healthBanner.setOnBannerListener(new HealthHomeFragment$7$1(this, homeBannerBeans));
        }
    }
}
