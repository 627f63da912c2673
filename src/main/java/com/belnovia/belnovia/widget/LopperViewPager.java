package com.belnovia.belnovia.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager whose pages are fragments handed over as a list: each call of setFragments replaces the
 * pages, so a list row that is bound again shows its new pages.
 */
public class LopperViewPager extends ViewPager {

    public LopperViewPager(@NonNull Context context) {
        super(context);
    }

    public LopperViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these fragments as the pages, kept by the given fragment manager. */
    public void setFragments(List<Fragment> fragments, FragmentManager fragmentManager) {
        final List<Fragment> pages = new ArrayList<>(fragments);
        setAdapter(new FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }
}
