/*
 * Serves a fixed Fragment array to a ViewPager through FragmentPagerAdapter, with optional page
 * titles. getItem and getFragment index the same array, so position i always maps to fragments[i].
 * getPageTitle indexes the title array, which only the three-argument constructor and resetData
 * set.
 */
package com.calverex.smart.activator.home.entrance.devicelist.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class ConfigSectionPagerAdapter extends FragmentPagerAdapter {
    private String[] title;
    private Fragment[] fragments;

    public ConfigSectionPagerAdapter(@NonNull FragmentManager fm, String[] title, Fragment[] fragments) {
        super(fm);
        this.title = title;
        this.fragments = fragments;
    }

    /**
     * Swaps both arrays and notifies observers so the pager refreshes its page count.
     */
    public void resetData(String[] title, Fragment[] fragments) {
        this.title = title;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public ConfigSectionPagerAdapter(@NonNull FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // Page count is the fragment array length. A title array, when used, must be at least as
        // long.
        return fragments.length;
    }

    public Fragment getFragment(int position) {
        return fragments[position];
    }

    public Fragment[] getFragments() {
        return fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return title[position];
    }

    /**
     * Replaces the array without notifying, so the pager is not told of a new count.
     */
    public void setFragments(Fragment[] fragments) {
        this.fragments = fragments;
    }
}
