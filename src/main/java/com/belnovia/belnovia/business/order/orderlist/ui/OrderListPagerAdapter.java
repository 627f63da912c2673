/*
 * Supplies the order-list pager with a fixed list of fragments and their tab titles, taking both
 * by the same position. The titles array must have at least as many entries as there are
 * fragments, or getPageTitle fails with an index error.
 */
package com.belnovia.belnovia.business.order.orderlist.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrderListPagerAdapter
    extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;
    public String[]            titles;

    public OrderListPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] tabTitlesRes) {
        super(fm);
        // The fragments are copied into the adapter's own list, so later changes to the caller's
        // list do not change the page count.
        fragments = new ArrayList<>();
        fragments.addAll(fragmentList);
        this.titles = tabTitlesRes;
    }

    @Override
    public final int getCount() {
        return this.fragments == null ? 0 : this.fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        // Titles are read by index with no bounds check.
        return titles[position];
    }
}
