/*
 * Supplies a fixed list of fragments and their tab titles to a ViewPager. The constructor copies
 * the fragments into its own list. titles stays a plain reference, which GiftCardResultObserver
 * replaces to change the tab labels.
 */
package com.belnovia.belnovia.business.usercenter.giftcard.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftCardPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;
    public String[] titles;

    public GiftCardPagerAdapter(FragmentManager fm, List<Fragment> fms, String[] title) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.addAll(fms);
        titles = title;
    }

    @Override
    public final int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as there are fragments, or this lookup throws.
        return titles[position];
    }
}
