/*
 * Base screen for the activator kit. onCreate inflates the layout a subclass supplies, sets up the
 * toolbar, then calls a fixed chain of empty hooks, so a subclass overrides only the steps it
 * needs.
 */
package com.calverex.smart.activator.ui.kit.base;

import android.os.Bundle;

import com.calverex.smart.utils.CommonUtil;
import com.calverex.stencil.base.activity.BaseActivity;

public abstract class ConfigBaseActivity extends BaseActivity {

    public abstract int getLayoutId();

    public void initTitle() {

    }

    public void initMenu() {
    }

    public void initView() {
    }

    public void initPresenter() {

    }

    public void initData() {

    }

    public void initAdapter() {
    }
    @Override
    public boolean isDefaultScreenOrientation() {
        return false;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before any hook runs, so initView and later hooks can look up its
        // views; initPresenter runs after initAdapter but before initData, so data loading can
        // rely on both.
        setContentView(getLayoutId());
        initToolbar();
        initTitle();
        initMenu();
        initView();
        initAdapter();
        initPresenter();
        initData();
    }

    @Override
    public void initSystemBarColor() {
        CommonUtil.initSystemBarColor(this, 0, true, true);
    }
}
