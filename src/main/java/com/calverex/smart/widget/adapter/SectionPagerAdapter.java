package com.calverex.smart.widget.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Pages of a tabbed pager: one fragment per tab with its title. The icon arrays (plain and
 * selected) are for tab strips that draw icons; they are kept with the pages.
 */
public class SectionPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final Fragment[] fragments;
    @Nullable
    private final int[] icons;
    @Nullable
    private final int[] selectedIcons;

    public SectionPagerAdapter(@NonNull FragmentManager fm, @NonNull String[] titles, @NonNull Fragment[] fragments,
                               @Nullable int[] icons, @Nullable int[] selectedIcons) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.fragments = fragments;
        this.icons = icons;
        this.selectedIcons = selectedIcons;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.length ? titles[position] : null;
    }
}
