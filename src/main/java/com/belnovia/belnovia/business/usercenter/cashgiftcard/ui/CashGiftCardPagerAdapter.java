/*
 * Feeds a fixed list of fragments and their titles to a ViewPager, one page per fragment.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CashGiftCardPagerAdapter extends FragmentPagerAdapter {

    public ArrayList<Fragment> fragments;
    public String[] pageTitles;

    public CashGiftCardPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // The fragments are copied into a new list, so later changes to the caller's list do not
        // alter the pages. A null list makes addAll throw NullPointerException.
        this.fragments = new ArrayList<>();
        this.fragments.addAll(fragments);
        this.pageTitles = titles;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by position with no bounds check, so titles needs at least as many
        // entries as there are fragments.
        return pageTitles[position];
    }
}
