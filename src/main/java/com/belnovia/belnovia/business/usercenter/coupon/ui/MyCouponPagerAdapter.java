/*
 * Supplies the coupon tab fragments and their titles to the ViewPager, by position. It copies the
 * caller's fragment list into its own list, so later changes to the caller's list do not alter the
 * pages. titles must have at least as many entries as there are fragments.
 */
package com.belnovia.belnovia.business.usercenter.coupon.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券  “状态标签” 栏和它的Fragment适配器
 */
public class MyCouponPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;
    public String[] titles;

    public MyCouponPagerAdapter(FragmentManager fm, List<Fragment> fragments,String[] titles) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.fragments.addAll(fragments);
        this.titles = titles;
    }

    @Override
    public final int getCount() {
        // The null check can only matter if the public field is set to null later; the constructor
        // always creates the list.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * @param position：选项卡的索引
     */
    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        // Indexed by the same position as getItem.
        return titles[position];
    }
}
