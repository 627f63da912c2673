/*
 * Opens the jump URL of a clicked banner, tagged with the "choicest" source. Entries that are null
 * or have an empty URL do nothing. The list is the one captured when the listener was created, so
 * positions line up with the images given to update().
 */
package com.belnovia.belnovia.business.boutique;

import android.text.TextUtils;

import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import java.util.List;

class BoutiqueActivity$4$1 implements OnBannerListener {

    @Override
    public void onBannerClick(int position) {
        if (banners.get(position) != null && !TextUtils.isEmpty(banners.get(position).getJumpUrl())) {
            ActivityJumpProxy.startActivityByUrl(bannerObserver.activity, banners.get(position).getJumpUrl(), "choicest");
        }
    }

    public final BoutiqueActivity$4 bannerObserver;
    public final List<HomeBannerBean.ListBean> banners;

    public BoutiqueActivity$4$1(BoutiqueActivity$4 bannerObserver, List<HomeBannerBean.ListBean> banners) {
        this.bannerObserver = bannerObserver;
        this.banners = banners;
    }
}
