/*
 * Supplies pager pages from a fixed list of fragments and shows the title at the same index as
 * each page's label.
 */
package com.belnovia.belnovia.business.order.confirmorder.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表viewpager adapter
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {
    /**
     * fragment list
     */
    public ArrayList fragments;

    /**
     * 标题
     */
    public String[] titles;

    public CouponPagerAdapter(FragmentManager fm,
                              List<Fragment> list,
                              String[] titles) {
        super(fm);
        // Copies the given list, so later changes to the caller's list do not add or remove pages.
        this.fragments = new ArrayList<>();
        fragments.addAll(list);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int pos) {
        return (Fragment) fragments.get(pos);
    }

    @Override
    public @Nullable
    CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as there are fragments; otherwise this index
        // goes out of bounds.
        return titles[position];
    }
}
