/*
 * Pushes banner image URLs into the banner widget each time the banners LiveData emits. It then
 * attaches a click listener bound to that same list. A null emission clears the banner through
 * ShareItemClickHandler instead.
 */
package com.belnovia.belnovia.business.boutique;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

class BoutiqueActivity$4 implements Observer<List<HomeBannerBean.ListBean>> {

    @Override
    public void onChanged(List<HomeBannerBean.ListBean> banners) {
        if (banners == null) {
            ShareItemClickHandler.clearBanner(activity.banner);
            return;
        }
        ArrayList<String> list = new ArrayList<>();
        for (HomeBannerBean.ListBean card : banners) {
            list.add(card.getIcon());
        }
        activity.banner.update(list);

        // An empty list still updates the banner, but the previous click listener, if any, stays
        // attached.
        if (list.size() != 0) {
            activity.banner.setOnBannerListener(new BoutiqueActivity$4$1(this, banners));
        }
    }

    public final BoutiqueActivity activity;

    public BoutiqueActivity$4(BoutiqueActivity activity) {
        this.activity = activity;
    }
}
