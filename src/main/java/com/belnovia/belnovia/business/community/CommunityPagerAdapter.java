/*
 * Feeds a ViewPager from a list of fragments: the page count and the fragment for each position
 * come straight from the list passed in.
 */
package com.belnovia.belnovia.business.community;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommunityPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public CommunityPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so changes made through the caller's list show up here.
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }
}
