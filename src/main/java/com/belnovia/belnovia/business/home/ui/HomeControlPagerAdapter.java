/*
 * Feeds a ViewPager from a list of prebuilt fragments, returning them by index; a null list gives
 * zero pages.
 */
package com.belnovia.belnovia.business.home.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 首页 应用控制面板ViewPager1--Adapter
 *
 */
public class HomeControlPagerAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    public HomeControlPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every object makes notifyDataSetChanged drop and rebuild all
        // pages, so a changed fragments list replaces the cached pages.
        return POSITION_NONE; //重新适配器执行
    }

    @Override
    public void notifyDataSetChanged() {
        getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }
}
