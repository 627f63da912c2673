/*
 * Handles taps on the first two navigation banners in the top area of the old platform home page.
 * The id given at construction picks which entry of the child list a tap refers to. Each tap first
 * sends a BannerClick analytics event, built from the owner fragment's strings and the entry's
 * title. It then opens the entry's jump URL from the fragment's activity, tagged with the
 * "plat_home" page key.
 */
package com.belnovia.belnovia.business.platformhome;

import android.view.View;

import com.aldetec.hanwei.common.base.ui.BaseFragment;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.home.model.HomeIconBean;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;
import com.belnovia.belnovia.router.ActivityJumpProxy;

import java.util.List;
import java.util.Objects;

public final class OldPlatformHomeBannerClickListener implements View.OnClickListener {

    /**
     * Selects the banner: 0 means child index 0 with rank "1", and any other value means child
     * index 1 with rank "2".
     */
    public final int id;

    public final OldPlatformHomeFragment$17 owner;

    /**
     * Raw list whose items are cast to HomeIconBean.ListBean.ChildBean; index 0 must exist for id
     * 0 and index 1 for any other id, or get throws IndexOutOfBoundsException.
     */
    public final List children;

    public OldPlatformHomeBannerClickListener(OldPlatformHomeFragment$17 owner, List list, int id) {
        this.id = id;
        this.owner = owner;
        this.children = list;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                OldPlatformHomeFragment$17 outer = this.owner;
                List childList = this.children;
                // Fails fast with NullPointerException when no owner was supplied, before any
                // event is built.
                Objects.requireNonNull(outer);
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_type", outer.fragment.getResources().getString(R.string.sens_platform_home_name));
                sensorsHelper.add("banner_area", outer.fragment.getString(R.string.banner_clcik_top));
                sensorsHelper.add("banner_type", outer.fragment.getString(R.string.banner_clcik_type_navigation));
                // The rank is fixed to match the get(0) reads below, so the tracked rank and the
                // opened entry always agree.
                sensorsHelper.add("banner_rank", "1");
                sensorsHelper.add("banner_name", ((HomeIconBean.ListBean.ChildBean) childList.get(0)).getTitle());
                sensorsHelper.track2("BannerClick");
                BaseFragment baseFragment = outer.fragment;
                ActivityJumpProxy.startActivityByUrl(baseFragment.activity, ((HomeIconBean.ListBean.ChildBean) childList.get(0)).getJumpUrl(), "plat_home");
                return;
            }
            default: {
                OldPlatformHomeFragment$17 outer = this.owner;
                List childList = this.children;
                Objects.requireNonNull(outer);
                SensorsHelper sensorsHelper = new SensorsHelper();
                sensorsHelper.add("page_type", outer.fragment.getResources().getString(R.string.sens_platform_home_name));
                sensorsHelper.add("banner_area", outer.fragment.getString(R.string.banner_clcik_top));
                sensorsHelper.add("banner_type", outer.fragment.getString(R.string.banner_clcik_type_navigation));
                // Rank "2" pairs with the get(1) reads below, the same way rank "1" pairs with
                // index 0 above.
                sensorsHelper.add("banner_rank", "2");
                sensorsHelper.add("banner_name", ((HomeIconBean.ListBean.ChildBean) childList.get(1)).getTitle());
                sensorsHelper.track2("BannerClick");
                BaseFragment baseFragment = outer.fragment;
                ActivityJumpProxy.startActivityByUrl(baseFragment.activity, ((HomeIconBean.ListBean.ChildBean) childList.get(1)).getJumpUrl(), "plat_home");
                return;
            }
        }
    }
}
