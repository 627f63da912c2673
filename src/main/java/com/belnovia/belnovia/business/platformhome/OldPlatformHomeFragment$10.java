/*
 * Observes the carousel data from the home view model and refreshes the banner widget with one
 * image per entry, in list order. A null emission clears the banner through a shared helper
 * instead of updating it.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.lifecycle.Observer;

import com.belnovia.belnovia.business.bastpush.ui.ShareItemClickHandler;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;

import java.util.ArrayList;
import java.util.List;

class OldPlatformHomeFragment$10 implements Observer<List<HomeBannerBean.ListBean>> {
    public final OldPlatformHomeFragment fragment;

    @Override
    public final void onChanged(List<HomeBannerBean.ListBean> data) {
        if (data == null) {
            ShareItemClickHandler.clearBanner(fragment.banner);
            return;
        }
        ArrayList<String> images = new ArrayList<>();
        for (HomeBannerBean.ListBean bean : data) {
            images.add(bean.getIcon());
        }
        fragment.banner.update(images);
        // Click handling and the offscreen page limit are set only when there is at least one
        // image. The limit equals the image count, for example 3 for three entries.
        if (images.size() != 0) {
            fragment.banner.setOffscreenPageLimit(images.size());
            fragment.banner.setOnBannerListener(new OldPlatformHomeFragment$10$1(this, data));
        }
    }

    public OldPlatformHomeFragment$10(OldPlatformHomeFragment fragment) {
        this.fragment = fragment;
    }
}
