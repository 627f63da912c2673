/*
 * The banner observer creates this click handler for one list of banners. A click on an item with
 * a non-empty jump URL sends a BannerClick analytics event describing the page, area, type, title,
 * id and rank, then opens the URL with plat_home as the source. Null items and items without a URL
 * ignore the click.
 */
package com.belnovia.belnovia.business.platformhome;

import android.text.TextUtils;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import java.util.List;

class HealthHomeFragment$7$1 implements OnBannerListener {
    @Override
    public final void onBannerClick(int position) {
        if (banners.get(position) != null && !TextUtils.isEmpty(((HomeBannerBean.ListBean) banners.get(position)).getJumpUrl())) {
            SensorsHelper sensorsHelper = new SensorsHelper();
            sensorsHelper.add("page_type", this.observer.fragment.getString(R.string.sens_platform_home_name));
            sensorsHelper.add("banner_area", this.observer.fragment.getString(R.string.banner_clcik_area_shuffling));
            sensorsHelper.add("banner_type", this.observer.fragment.getString(R.string.banner_clcik_type_shuffling));
            sensorsHelper.add("banner_name", ((HomeBannerBean.ListBean) banners.get(position)).getTitle());
            sensorsHelper.add("banner_id", ((HomeBannerBean.ListBean) banners.get(position)).getId() + "");
            // The rank is 1-based, so position 0 is reported as "1".
            sensorsHelper.add("banner_rank", (position + 1) + "");
            sensorsHelper.track2("BannerClick");
            ActivityJumpProxy.startActivityByUrl(this.observer.fragment.getContext(), ((HomeBannerBean.ListBean) banners.get(position)).getJumpUrl(), "plat_home");
        }
    }

    /**
     * banners is the same list whose icons fill the banner, so click positions match the displayed
     * pages.
     */
    public HealthHomeFragment$7$1(HealthHomeFragment$7 observer, List banners) {
        this.observer = observer;
        this.banners = banners;
    }

    /**
     * observer gives access to the owning fragment for string resources and the launch context.
     */
    public final HealthHomeFragment$7 observer;
    public final List banners;
}
