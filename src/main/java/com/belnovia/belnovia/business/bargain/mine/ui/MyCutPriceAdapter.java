/*
 * Serves a fixed list of fragments and their titles to a ViewPager by position. The constructor
 * copies the given fragments into its own list but keeps the titles array as passed. getPageTitle
 * indexes titles with the same position as getItem, so titles needs at least as many entries as
 * there are fragments.
 */
package com.belnovia.belnovia.business.bargain.mine.ui;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的砍价-适配器
 */
public class MyCutPriceAdapter extends FragmentPagerAdapter {

    /**Fragment列表*/
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**标题*/
    public String[] titles;

    /**
     * 构造函数
     * @param fm FragmentManager
     * @param fragments Fragments
     * @param titles 标题
     */
    public MyCutPriceAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        // Because the list is copied, later changes to the caller's list do not change the page
        // count.
        this.fragments.addAll(fragments);
        this.titles = titles;
    }

    /**
     * 返回一共有几个 Fragment
     */
    @Override
    public final int getCount() {
        // The page count follows the fragment list, not the titles array.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
