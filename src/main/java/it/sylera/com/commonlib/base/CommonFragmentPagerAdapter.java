/*
 * Pager adapter over a list of fragments with optional page titles. updateData removes the current
 * fragments from the FragmentManager at once, replaces the list and notifies the pager; because
 * getItemPosition always returns POSITION_NONE, every page is then rebuilt from the new list.
 * instantiateItem writes the fragment the manager hands back into the list, so the list follows
 * the instances actually shown.
 */
package it.sylera.com.commonlib.base;

import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class CommonFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragments;
    private String[] mTitles;
    private FragmentManager mFragmentManager;

    /**
     * On first use this creates the list; otherwise commitNow removes the old fragments
     * synchronously before the clear, so the pager can't reuse them when it rebuilds.
     */
    public void updateData(List<Fragment> list) {
        if (mFragments == null) {
            mFragments = new ArrayList<>();
        } else {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (Fragment fragment : mFragments) {
                transaction.remove(fragment);
            }
            transaction.commitNowAllowingStateLoss();
            mFragments.clear();
        }
        mFragments.addAll(list);
        notifyDataSetChanged();
    }

    public CommonFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragmentManager = fm;
        this.mFragments = fragments;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // An out-of-range position or no list gives null rather than an exception.
        if (position > -1 && null != mFragments && position < mFragments.size()) {
            return mFragments.get(position);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Missing or out-of-range titles fall back to the superclass.
        if (mTitles != null && position < mTitles.length && position > -1) {
            return mTitles[position];
        } else {
            return super.getPageTitle(position);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment already in the manager, such as one restored after
        // recreation, and that instance then replaces the list entry at position.
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        mFragments.set(position, fragment);
        return fragment;
    }

    public void setTitles(String[] mTitles) {
        this.mTitles = mTitles;
    }
}
