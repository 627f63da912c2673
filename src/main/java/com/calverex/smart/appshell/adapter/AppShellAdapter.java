package com.calverex.smart.appshell.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The app shell's pages, one fragment a tab.
 */
public class AppShellAdapter extends FragmentPagerAdapter {

    /**
     * Told when the fragment manager gives back its own (restored) fragment for a position.
     */
    public interface FragmentRestoredListener {
        void onFragmentRestored(int position, Fragment oldFragment, Fragment newFragment);
    }

    private final List<Fragment> mFragments = new ArrayList<>();
    private FragmentRestoredListener mRestoredListener;

    public AppShellAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void setRestoredListener(FragmentRestoredListener listener) {
        mRestoredListener = listener;
    }

    public void addFragments(List<Fragment> fragments) {
        mFragments.addAll(fragments);
        notifyDataSetChanged();
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment old = mFragments.get(position);
        if (fragment != old) {
            mFragments.set(position, fragment);
            if (mRestoredListener != null) {
                mRestoredListener.onFragmentRestored(position, old, fragment);
            }
        }
        return fragment;
    }
}
