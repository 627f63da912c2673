/*
 * Serves one fragment per home goods category page, with tab titles read from a separately
 * assigned categories list. Fragments and categories are matched by index. Because every item
 * reports POSITION_NONE, each notifyDataSetChanged destroys the current pages and builds them
 * again from the fragments list.
 */
package com.belnovia.belnovia.business.home.ui;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belnovia.belnovia.business.home.model.HomeCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsPagerAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;
    /**
     * Assigned after construction; null or a shorter list only blanks the affected titles.
     */
    public List<HomeCategoryBean.ListBean> categories;

    public HomeGoodsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        new ArrayList<>();
        this.fragments = fragments;
    }

    @Override
    public final int getCount() {
        // A null fragment list shows as zero pages, so getItem is not reached for it.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        // Returns an empty title when categories is null, shorter than the position, or the name
        // is empty. Example: with 3 fragments and 2 categories, page index 2 gets "".
        if (categories == null || categories.size() <= position || TextUtils.isEmpty(categories.get(position).getName())) {
            return "";
        } else {
            return categories.get(position).getName();
        }
    }

    @Override
    public final void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public final int getItemPosition(Object object) {
        // Reporting every page as removed makes ViewPager rebuild all pages after
        // notifyDataSetChanged, so a replaced fragments list takes effect.
        return POSITION_NONE;
    }
    @Override
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
    }

}
