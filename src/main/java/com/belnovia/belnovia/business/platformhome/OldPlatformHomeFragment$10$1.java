/*
 * Click handler for the home carousel. When a slide with a jump URL is tapped, it records a
 * banner-click analytics event that describes that slide, then navigates to the slide's URL. It
 * reads the same list that the carousel observer used to build the images, so a click position
 * indexes both.
 */
package com.belnovia.belnovia.business.platformhome;

import android.text.TextUtils;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeBannerBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;
import com.belnovia.belnovia.widget.banner.listener.OnBannerListener;

import java.util.List;

class OldPlatformHomeFragment$10$1 implements OnBannerListener {
    public final OldPlatformHomeFragment$10 owner;
    public final List banners;

    @Override
    public final void onBannerClick(int position) {
        // Null slides and slides without a jump URL are ignored, so a purely decorative slide
        // produces neither an analytics event nor a navigation.
        if (banners.get(position) == null
                || TextUtils.isEmpty(((HomeBannerBean.ListBean) banners.get(position)).getJumpUrl())) {
            return;
        }
        SensorsHelper helper = new SensorsHelper();
        helper.add("page_type", owner.fragment.getString(R.string.sens_platform_home_name));
        helper.add("banner_area", owner.fragment.getString(R.string.banner_clcik_area_shuffling));
        helper.add("banner_type", owner.fragment.getString(R.string.banner_clcik_type_shuffling));
        helper.add("banner_name", ((HomeBannerBean.ListBean) banners.get(position)).getTitle());
        helper.add("banner_id", "" + ((HomeBannerBean.ListBean) banners.get(position)).getId());
        // The rank is one-based, so the first slide, position 0, is reported as rank "1".
        helper.add("banner_rank", "" + (position + 1));
        helper.track2("BannerClick");
        ActivityJumpProxy.startActivityByUrl(owner.fragment.getContext(), ((HomeBannerBean.ListBean) banners.get(position)).getJumpUrl(), "home");
    }

    public OldPlatformHomeFragment$10$1(OldPlatformHomeFragment$10 owner, List banners) {
        this.owner = owner;
        this.banners = banners;
    }
}
