/*
 * Tracks the selected goods page and reports each tab switch as an analytics "BannerClick" event.
 * Only onPageSelected does any work; the two scroll callbacks are empty.
 */
package com.belnovia.belnovia.business.boutique;

import androidx.viewpager.widget.ViewPager;

import com.belnovia.belnovia.R;
import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

class BoutiqueActivity$9 implements ViewPager.OnPageChangeListener {

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // BoutiqueActivity$1 compares incoming indices against this value before advancing the
        // pager.
        activity.currentPosition = position;
        //埋点 branner
        SensorsHelper helper = new SensorsHelper();
        helper.add("page_type", activity.getString(R.string.banner_clcik_page_bestChoose));
        helper.add("banner_area", activity.getString(R.string.banner_clcik_area_tab));
        helper.add("banner_type", activity.getString(R.string.banner_clcik_type_tab));
        helper.add("banner_name", activity.goodsPagerAdapter.getPageTitle(position));
        // Both the id and the rank are one-based, so selecting the first tab (position 0) reports
        // 1 for each.
        helper.add("banner_id", position + 1);
        helper.add("banner_rank", position + 1);
        helper.track2("BannerClick");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public final BoutiqueActivity activity;

    public BoutiqueActivity$9(BoutiqueActivity activity) {
        this.activity = activity;
    }
}
