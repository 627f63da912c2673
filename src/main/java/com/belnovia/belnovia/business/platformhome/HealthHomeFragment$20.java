/*
 * This page change listener for the meal recommendation pager sends two analytics events each time
 * a page is selected. The FootRecommend event carries the meal tab label, and the HealthHome event
 * records a click in the today's recommendation area. The scroll callbacks do nothing.
 */
package com.belnovia.belnovia.business.platformhome;

import androidx.viewpager.widget.ViewPager;

import com.belnovia.belnovia.business.sensorsdata.SensorsHelper;

class HealthHomeFragment$20 implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageSelected(int position) {
        // Pages 0 to 3 map to the breakfast, lunch, dinner and extra-meal labels, and any other
        // position sends an empty label.
        String tab = "";
        if (position == 0) {
            tab = "早餐标签";
        } else if (position != 1) {
            if (position != 2) {
                if (position == 3) {
                    tab = "加餐标签";
                }
            } else {
                tab = "晚餐标签";
            }
        } else {
            tab = "午餐标签";
        }
        SensorsHelper sensorsHelper = new SensorsHelper();
        sensorsHelper.add("foot_recommend_click", tab);
        sensorsHelper.track2("FootRecommend");
        SensorsHelper sensorsHelper2 = new SensorsHelper();
        sensorsHelper2.add("health_home_click", "今日推荐");
        sensorsHelper2.track2("HealthHome");
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
