package com.calverex.smart.appshell.presenter;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.calverex.smart.api.tab.BaseTabWidget;
import com.calverex.smart.api.tab.ITabChangeListenerEx;
import com.calverex.smart.api.tab.ITabGetter;
import com.calverex.smart.appshell.config.AppShellConfig;
import com.calverex.smart.appshell.view.IAppShellView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app shell's tabs: each tab getter's page, which tab shows, and the getters told when their tab
 * is entered or left.
 */
public class AppShellPresenter {

    private final IAppShellView mView;
    private final AppShellConfig mConfig;
    private final List<Fragment> mFragments = new ArrayList<>();
    private int mCurrent = -1;

    public AppShellPresenter(IAppShellView view, AppShellConfig config) {
        mView = view;
        mConfig = config;
        for (ITabGetter getter : config.mTabGetters) {
            Fragment fragment = getter.getFragment();
            if (getter instanceof BaseTabWidget) {
                ((BaseTabWidget) getter).updateCurrentFragment(fragment);
            }
            mFragments.add(fragment);
        }
    }

    public List<Fragment> getFragments() {
        return mFragments;
    }

    public void updateFragment(int position, Fragment fragment) {
        mFragments.set(position, fragment);
        ITabGetter getter = mConfig.mTabGetters.get(position);
        if (getter instanceof BaseTabWidget) {
            ((BaseTabWidget) getter).updateCurrentFragment(fragment);
        }
    }

    public List<View> getItemViews() {
        return mConfig.mTabViews;
    }

    public List<ITabGetter> getFragmentTabViews() {
        return mConfig.mTabGetters;
    }

    /**
     * Shows the tab at index: the shown tab's getter hears it left, the new one's that it is entered.
     */
    public void showTab(int index, boolean showAnimation) {
        if (index != mCurrent) {
            leave(mCurrent);
            mCurrent = index;
            enter(index);
        }
        mView.onItem(index, showAnimation);
    }

    /**
     * A nav bar item tapped: its getter may handle the tap itself, else its tab shows.
     */
    public void onTabClick(Activity activity, View v, boolean showAnimation) {
        int index = mConfig.mTabViews.indexOf(v);
        if (index < 0) {
            return;
        }
        ITabGetter getter = mConfig.mTabGetters.get(index);
        if (getter instanceof BaseTabWidget && ((BaseTabWidget) getter).onTabClick(v)) {
            return;
        }
        showTab(index, showAnimation);
    }

    public void onFragmentPageSelected(int position) {
        if (position != mCurrent) {
            leave(mCurrent);
            mCurrent = position;
            enter(position);
        }
    }

    private void enter(int index) {
        if (index >= 0 && index < mConfig.mTabGetters.size()
                && mConfig.mTabGetters.get(index) instanceof ITabChangeListenerEx) {
            ((ITabChangeListenerEx) mConfig.mTabGetters.get(index)).onEnterEx(mConfig.mTabConfigs.get(index).name);
        }
    }

    private void leave(int index) {
        if (index >= 0 && index < mConfig.mTabGetters.size()
                && mConfig.mTabGetters.get(index) instanceof ITabChangeListenerEx) {
            ((ITabChangeListenerEx) mConfig.mTabGetters.get(index)).onLeaveEx(mConfig.mTabConfigs.get(index).name);
        }
    }
}
