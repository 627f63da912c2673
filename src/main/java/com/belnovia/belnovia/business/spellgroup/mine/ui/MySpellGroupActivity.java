/*
 * Hosts the user's group-buying list as swipeable tabs. reloadData reads the tab titles from a
 * string array, attaches a TabsAdapter to the pager and links the tab strip to it. The adapter
 * takes both its page count and its titles from tabTitles, so the array's length sets the number
 * of tabs. Each page is a new MySpellGroupFragment whose arguments carry its tab index and the
 * current user id.
 */
package com.belnovia.belnovia.business.spellgroup.mine.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldetec.hanwei.common.widgets.PagerSlidingTabStrip;
import com.belnovia.belnovia.R;
import com.belnovia.belnovia.common.base.AppBaseActivity;

/**
 * 我的拼团页
 */
@Route(path = "/view/mySpellGroup")
public class MySpellGroupActivity extends AppBaseActivity {

    public String[] tabTitles;

    @Override
    public final int getLayoutId() {
        return R.layout.app_activity_my_spell_group;
    }

    @Override
    public final void reloadData() {
        // Has to be assigned before the adapter is attached, because getCount reads its length.
        tabTitles = getResources().getStringArray(R.array.spell_group_tabs_array);

        PagerSlidingTabStrip tabStrip = findViewById(R.id.pst_app_my_spell_group_tab);
        ViewPager mViewPager = findViewById(R.id.pst_app_my_spell_group_pager);
        mViewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        tabStrip.setViewPager(mViewPager);
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_app_activity_my_spell_group;
    }

    public class TabsAdapter extends FragmentPagerAdapter {

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final int getCount() {
            return tabTitles.length;
        }

        @Override
        public final Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position, so the user id is read at that moment.
            long userId = getCurrentUserId();
            Fragment fragment = new MySpellGroupFragment();
            Bundle bundle = new Bundle();
            // Position 0 is the leftmost tab; the fragment gets the same index under
            // page_index_key.
            bundle.putInt("page_index_key", position);
            bundle.putLong("user_id", userId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Nullable
        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
