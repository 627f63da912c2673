/*
 * Shows a single tab. It builds the presenter, takes the first fragment from it and adds that
 * fragment to R.id.fl_main directly, with no pager or navigation bar.
 */
package com.calverex.smart.appshell.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.calverex.smart.appshell.R;
import com.calverex.smart.appshell.config.AppShellConfig;
import com.calverex.smart.appshell.presenter.AppShellPresenter;
import com.calverex.smart.appshell.view.IAppShellView;

import java.util.ArrayList;
import java.util.List;

public class AppShellSinglePage extends AppShellPage implements IAppShellView {

    private AppShellPresenter mPresenter;
    private Fragment baseFragment;

    public AppShellSinglePage(FragmentActivity activity, AppShellConfig config, int contentId) {
        super(activity,config,contentId);
        initView(config);
    }

    private void initView(AppShellConfig config) {
        mPresenter = new AppShellPresenter(this, config);
        List<Fragment> fragments = mPresenter.getFragments();
        // Precondition: the presenter yields at least one fragment, since get(0) throws on an
        // empty list.
        baseFragment = fragments.get(0);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The fragment's toString() serves as its tag. Committing with state loss allowed lets the
        // add go through even after the activity state has been saved.
        transaction.add(R.id.fl_main, baseFragment, baseFragment.toString())
                .commitAllowingStateLoss();
    }
    @Override
    public List<Fragment> getFragments() {

        // A new one-element list is built on each call.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(baseFragment);
        return fragments;
    }

    @Override
    public Fragment getCurrentFragment() {
        return baseFragment;
    }

    @Override
    public void onItem(int position, boolean isShow) {

    }
}
